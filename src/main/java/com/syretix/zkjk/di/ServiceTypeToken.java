package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import q.h.a.a1;

/**
 * Type reference for the bound {@link NetWorkRepository}.
 */
public final class ServiceTypeToken extends a1<NetWorkRepository> {
}
