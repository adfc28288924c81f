package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import org.kodein.di.TypeReference;

/**
 * Type reference for the bound {@link HealthApi}.
 */
public final class ApiServiceTypeToken extends TypeReference<HealthApi> {
}
