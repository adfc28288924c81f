package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import q.h.a.a1;

/**
 * Type reference used to look up the {@link HealthApi} dependency.
 */
public final class ApiServiceTypeTokenC extends a1<HealthApi> {
}
