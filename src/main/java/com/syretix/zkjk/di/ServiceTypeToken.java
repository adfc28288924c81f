package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import org.kodein.di.TypeReference;

/**
 * Type reference for the bound {@link NetWorkRepository}.
 */
public final class ServiceTypeToken extends TypeReference<NetWorkRepository> {
}
