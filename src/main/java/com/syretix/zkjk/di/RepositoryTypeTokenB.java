package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import q.h.a.a1;

/**
 * Type reference for the created {@link LocalMessageRepository}.
 */
public final class RepositoryTypeTokenB extends a1<LocalMessageRepository> {
}
