package com.syretix.zkjk.di;

import com.syretix.zkjk.api.HealthApi;

import q.h.a.a1;

/**
 * Type reference for the bound {@link HealthApi}.
 */
public final class ApiServiceTypeToken extends a1<HealthApi> {
}
