/*
 * Holds the health tool Kodein module, tagged with moduleTag and built once at class load with
 * ToolKodeinBinder as its bindings; RetainedKodeinInit imports it through
 * getHealthToolKodeinModule, so each caller gets the same Module object.
 */
package com.syretix.zkjk.business.healthTool;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;

public final class HealthToolKodeinModuleKt {

    /**
     * Kodein 模块名
     */
    @NotNull
    public static final String moduleTag = "HEALTH_TOOL_KODEIN_MODULE";


    /**
     * Kodein 模块注册
     */
    @NotNull
    private static final Kodein.Module healthToolKodeinModule = new Kodein.Module(moduleTag, false, "", ToolKodeinBinder.INSTANCE);

    @NotNull
    public static final Kodein.Module getHealthToolKodeinModule() {
        return healthToolKodeinModule;
    }
}
