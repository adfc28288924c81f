package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import q.h.a.a1;

/**
 * Type reference for the bound {@link LocalMessageRepository}.
 */
public final class RepositoryTypeToken extends a1<LocalMessageRepository> {
}
