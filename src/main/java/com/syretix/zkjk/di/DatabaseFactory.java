/*
 * Builds the AppDatabase from three inputs passed to Room.databaseBuilder: the Context value that receiver.getDkodein().Instance
 * returns for ContextTypeToken, the AppDatabase class, and the name "zkxm-bnys-db". The result of
 * the chained fallbackToDestructiveMigration() and build() calls is cast to AppDatabase.
 */
package com.syretix.zkjk.di;

import androidx.room.Room;

import com.syretix.zkjk.db.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

final class DatabaseFactory extends Lambda<AppDatabase> implements Function1<NoArgSimpleBindingKodein<? extends Object>, AppDatabase>  {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    @Override
    @NotNull
    public final AppDatabase invoke(@NotNull NoArgSimpleBindingKodein<? extends Object> receiver) {
        return (AppDatabase)Room.databaseBuilder(
                receiver.getDkodein().Instance(TypesKt.TT(new ContextTypeToken()), null), AppDatabase.class, "zkxm-bnys-db").fallbackToDestructiveMigration().build();
    }

    DatabaseFactory() {
        super(1);
    }

}
