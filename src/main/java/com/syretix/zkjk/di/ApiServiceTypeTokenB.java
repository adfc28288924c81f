package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import org.kodein.di.TypeReference;

/**
 * Type reference for the created {@link HealthApi}.
 */
public final class ApiServiceTypeTokenB extends TypeReference<HealthApi> {
}
