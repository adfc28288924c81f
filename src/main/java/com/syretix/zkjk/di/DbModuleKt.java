/*
 * Holds one module tagged "DBModule" whose bindings come from DbModuleBuilder, and getDbModule
 * returns that same instance each time.
 */
package com.syretix.zkjk.di;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;

/**
 * Kodein module binding the Room database.
 */
public final class DbModuleKt {
    private static final String DB_MODULE_TAG = "DBModule";

    @NotNull
    private static final Kodein.Module dbModule = new Kodein.Module(DB_MODULE_TAG, false, "", DbModuleBuilder.INSTANCE);

    @NotNull
    public static final Kodein.Module getDbModule() {
        return dbModule;
    }

}
