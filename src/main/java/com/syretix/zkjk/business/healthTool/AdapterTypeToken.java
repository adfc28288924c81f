package com.syretix.zkjk.business.healthTool;

import org.kodein.di.TypeReference;

/**
 * 列表适配器的类型标记
 */
public final class AdapterTypeToken extends TypeReference<HealthToolAdapter> {
}
