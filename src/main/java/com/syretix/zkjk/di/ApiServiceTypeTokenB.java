package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import q.h.a.a1;

/**
 * Type reference for the created {@link HealthApi}.
 */
public final class ApiServiceTypeTokenB extends a1<HealthApi> {
}
