package com.syretix.zkjk.business.healthTool;

import q.h.a.a1;

/**
 * Subclassed so the HealthToolAdapter type argument survives erasure and can be read from the
 * generic superclass.
 */
public final class ToolAdapterTypeToken extends a1<HealthToolAdapter> {
}
