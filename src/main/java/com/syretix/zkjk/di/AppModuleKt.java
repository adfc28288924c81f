/*
 * Holds one module named "appModule" whose bindings come from AppModuleBuilder, and getAppModule
 * returns that same instance on every call.
 */
package com.syretix.zkjk.di;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;

/**
 * Kodein module binding the app's repositories and API service.
 */
public final class AppModuleKt {


    private static final Kodein.Module appModule = new Kodein.Module("appModule", false, "", AppModuleBuilder.INSTANCE);

    @NotNull
    public static final Kodein.Module getAppModule() {
        return appModule;
    }

}
