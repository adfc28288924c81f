package com.syretix.zkjk.business.healthTool;

import q.h.a.a1;

/**
 * Carries the same HealthToolAdapter type as ToolAdapterTypeToken, for the type the provider
 * produces.
 */
public final class ToolBindingTypeToken extends a1<HealthToolAdapter> {
}
