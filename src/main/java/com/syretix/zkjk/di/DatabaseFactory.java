/*
 * Builds the AppDatabase from three inputs passed to g0.a: the Context value that receiver.i().t
 * returns for ContextTypeToken, the AppDatabase class, and the name "zkxm-bnys-db". The result of
 * the chained h() and d() calls is cast to AppDatabase.
 */
package com.syretix.zkjk.di;

import androidx.room.g0;

import com.syretix.zkjk.db.AppDatabase;

import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.h1;
import q.h.a.k1.r_2;

final class DatabaseFactory extends m0<AppDatabase> implements l_2<r_2<? extends Object>, AppDatabase>  {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    @Override
    @d_2
    public final AppDatabase invoke(@d_2 r_2<? extends Object> receiver) {
        return (AppDatabase)g0.a(
                receiver.i().t(h1.d(new ContextTypeToken()), null), AppDatabase.class, "zkxm-bnys-db").h().d();
    }

    DatabaseFactory() {
        super(1);
    }

}
