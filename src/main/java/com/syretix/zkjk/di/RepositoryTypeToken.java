package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import org.kodein.di.TypeReference;

/**
 * Type reference for the bound {@link LocalMessageRepository}.
 */
public final class RepositoryTypeToken extends TypeReference<LocalMessageRepository> {
}
