/*
 * Registers a single binding: AppDatabase, keyed by AppDatabaseTypeTokenA and created by
 * DatabaseFactory as AppDatabaseTypeTokenB. It uses the values of receiver.getScope() and receiver.getContextType()
 * and sets sync to true.
 */
package com.syretix.zkjk.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

/**
 * Binds the app database as a singleton.
 */
final class DbModuleBuilder extends Lambda implements Function1 {

    public static final DbModuleBuilder INSTANCE = new DbModuleBuilder();

    public final void invoke( @NotNull Kodein.Builder receiver) {
        Kodein.Builder.TypeBinder binder = receiver.Bind(TypesKt.TT(new AppDatabaseTypeTokenA()), null, null);
        DatabaseFactory code = DatabaseFactory.INSTANCE;
        Scope scope = receiver.getScope();
        boolean sync = true;
        TypeToken argType = receiver.getContextType();
        TypeToken type = TypesKt.TT(new AppDatabaseTypeTokenB());
        Singleton singleton = new Singleton(scope, argType, type, null, sync, code);
        binder.with(singleton);
    }

    DbModuleBuilder() {
        super(1);
    }

    /**
     * The untyped entry point casts its argument to Kodein.Builder, runs the typed invoke and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
