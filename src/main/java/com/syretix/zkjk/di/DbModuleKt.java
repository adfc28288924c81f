/*
 * Holds one module tagged "DBModule" whose bindings come from DbModuleBuilder, and getDbModule
 * returns that same instance each time.
 */
package com.syretix.zkjk.di;

import q.e.a.d_2;
import q.h.a.u;

/**
 * Kodein module binding the Room database.
 */
public final class DbModuleKt {
    private static final String DB_MODULE_TAG = "DBModule";

    @d_2
    private static final u.i_2 dbModule = new u.i_2(DB_MODULE_TAG, false, null, DbModuleBuilder.INSTANCE, 6, null);

    @d_2
    public static final u.i_2 getDbModule() {
        return dbModule;
    }

}
