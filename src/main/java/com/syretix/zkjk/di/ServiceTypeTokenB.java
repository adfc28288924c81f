package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import org.kodein.di.TypeReference;

/**
 * Type reference for the created {@link NetWorkRepository}.
 */
public final class ServiceTypeTokenB extends TypeReference<NetWorkRepository> {
}
