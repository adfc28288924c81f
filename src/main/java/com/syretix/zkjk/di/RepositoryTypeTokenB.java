package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import org.kodein.di.TypeReference;

/**
 * Type reference for the created {@link LocalMessageRepository}.
 */
public final class RepositoryTypeTokenB extends TypeReference<LocalMessageRepository> {
}
