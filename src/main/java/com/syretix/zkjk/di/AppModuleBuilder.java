/*
 * Registers three bindings on the builder it is given: NetWorkRepository made by ServiceFactory,
 * LocalMessageRepository made by RepositoryFactory, and HealthApi made by ApiServiceFactory. Each
 * binding pairs a key reference (a TypeToken class) with a created-type reference (a TypeTokenB
 * class). Each also takes the values of receiver.getScope() and receiver.getContextType() and true.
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
 * Binds the network repository, the local message repository and the API service as singletons.
 */
final class AppModuleBuilder extends Lambda implements Function1 {

    public static final AppModuleBuilder INSTANCE = new AppModuleBuilder();

    public final void invoke( @NotNull Kodein.Builder receiver) {
        // The three blocks share binder, scope, argType and type, and each block sets all four
        // again, so a new binding must set each one too.
        Kodein.Builder.TypeBinder binder = receiver.Bind(TypesKt.TT(new ServiceTypeToken()), null, null);
        ServiceFactory code = ServiceFactory.INSTANCE;
        Scope scope = receiver.getScope();
        TypeToken argType = receiver.getContextType();
        TypeToken type = TypesKt.TT(new ServiceTypeTokenB());
        Singleton singleton = new Singleton(scope, argType, type, null, true, code);
        binder.with(singleton);
        binder = receiver.Bind(TypesKt.TT(new RepositoryTypeToken()), null, null);
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;

        scope = receiver.getScope();
        argType = receiver.getContextType();
        type = TypesKt.TT(new RepositoryTypeTokenB());
        singleton = new Singleton(scope, argType, type, null, true, repositoryFactory);
        binder.with(singleton);
        binder = receiver.Bind(TypesKt.TT(new ApiServiceTypeToken()), null, null);
        ApiServiceFactory apiServiceFactory = ApiServiceFactory.INSTANCE;
        scope = receiver.getScope();
        argType = receiver.getContextType();
        type = TypesKt.TT(new ApiServiceTypeTokenB());
        singleton = new Singleton(scope, argType, type, null, true, apiServiceFactory);
        binder.with(singleton);
    }

    AppModuleBuilder() {
        super(1);
    }

    /**
     * The untyped entry point casts its argument to Kodein.Builder, which throws ClassCastException for any
     * other type. It then runs the typed invoke and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
