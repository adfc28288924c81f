package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import org.kodein.di.TypeReference;

/**
 * Type reference used to look up the {@link HealthApi} dependency.
 */
public final class ApiServiceTypeTokenC extends TypeReference<HealthApi> {
}
