/*
 * Holds one module named "appModule" whose bindings come from AppModuleBuilder, and getAppModule
 * returns that same instance on every call.
 */
package com.syretix.zkjk.di;

import q.e.a.d_2;
import q.h.a.u;

/**
 * Kodein module binding the app's repositories and API service.
 */
public final class AppModuleKt {


    private static final u.i_2 appModule = new u.i_2("appModule", false, null, AppModuleBuilder.INSTANCE, 6, null);

    @d_2
    public static final u.i_2 getAppModule() {
        return appModule;
    }

}
