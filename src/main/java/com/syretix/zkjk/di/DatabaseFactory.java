/*
 * Builds the AppDatabase from three inputs passed to Room.a: the Context value that receiver.i().t
 * returns for ContextTypeToken, the AppDatabase class, and the name "zkxm-bnys-db". The result of
 * the chained h() and d() calls is cast to AppDatabase.
 */
package com.syretix.zkjk.di;

import androidx.room.Room;

import com.syretix.zkjk.db.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.SimpleBindingKodein;

final class DatabaseFactory extends Lambda<AppDatabase> implements Function1<SimpleBindingKodein<? extends Object>, AppDatabase>  {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    @Override
    @NotNull
    public final AppDatabase invoke(@NotNull SimpleBindingKodein<? extends Object> receiver) {
        return (AppDatabase)Room.databaseBuilder(
                receiver.i().t(TypesKt.TT(new ContextTypeToken()), null), AppDatabase.class, "zkxm-bnys-db").h().d();
    }

    DatabaseFactory() {
        super(1);
    }

}
