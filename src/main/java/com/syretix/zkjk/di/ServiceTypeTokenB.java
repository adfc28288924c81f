package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import q.h.a.a1;

/**
 * Type reference for the created {@link NetWorkRepository}.
 */
public final class ServiceTypeTokenB extends a1<NetWorkRepository> {
}
