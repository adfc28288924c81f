/*
 * Registers a single binding: AppDatabase, keyed by AppDatabaseTypeTokenA and created by
 * DatabaseFactory as AppDatabaseTypeTokenB. It uses the values of receiver.e() and receiver.b()
 * and sets sync to true.
 */
package com.syretix.zkjk.di;

import k.h2;
import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.w;
import q.h.a.u;

/**
 * Binds the app database as a singleton.
 */
final class DbModuleBuilder extends m0 implements l_2 {

    public static final DbModuleBuilder INSTANCE = new DbModuleBuilder();

    public final void invoke( @d_2 u.b_2 receiver) {
        u.b_2.d_2 binder = receiver.m(h1.d(new AppDatabaseTypeTokenA()), null, null);
        DatabaseFactory code = DatabaseFactory.INSTANCE;
        w scope = receiver.e();
        boolean sync = true;
        c1 argType = receiver.b();
        c1 type = h1.d(new AppDatabaseTypeTokenB());
        i0 singleton = new i0(scope, argType, type, null, sync, code);
        binder.a(singleton);
    }

    DbModuleBuilder() {
        super(1);
    }

    /**
     * The untyped entry point casts its argument to u.b_2, runs the typed invoke and returns h2.a.
     */
    @Override
    public Object invoke(Object o) {
        invoke((u.b_2) o);
        return h2.a;
    }
}
