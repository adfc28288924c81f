package com.syretix.zkjk.business.healthTool;

import q.e.a.d_2;
import q.h.a.u;

public final class HealthToolKodeinModuleKt {

    /**
     * Kodein 模块名
     */
    @d_2
    public static final String moduleTag = "HEALTH_TOOL_KODEIN_MODULE";


    /**
     * Kodein 模块注册
     */
    @d_2
    private static final u.i_2 healthToolKodeinModule = new u.i_2(moduleTag, false, null, ToolKodeinBinder.INSTANCE, 6, null);

    /**
     * Returns the same static module every time, so every activity that adds it shares one
     * instance named by moduleTag.
     */
    @d_2
    public static final u.i_2 getHealthToolKodeinModule() {
        return healthToolKodeinModule;
    }
}
