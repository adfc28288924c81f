package com.syretix.zkjk.business.healthTool;

import q.h.a.a1;

/**
 * 列表适配器的类型标记
 */
public final class AdapterTypeToken extends a1<HealthToolAdapter> {
}
