/*
 * Registers three bindings on the builder it is given: NetWorkRepository made by ServiceFactory,
 * LocalMessageRepository made by RepositoryFactory, and HealthApi made by ApiServiceFactory. Each
 * binding pairs a key reference (a TypeToken class) with a created-type reference (a TypeTokenB
 * class). Each also takes the values of receiver.e() and receiver.b() and true.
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
 * Binds the network repository, the local message repository and the API service as singletons.
 */
final class AppModuleBuilder extends m0 implements l_2 {

    public static final AppModuleBuilder INSTANCE = new AppModuleBuilder();

    public final void invoke( @d_2 u.b_2 receiver) {
        // The three blocks share binder, scope, argType and type, and each block sets all four
        // again, so a new binding must set each one too.
        u.b_2.d_2 binder = receiver.m(h1.d(new ServiceTypeToken()), null, null);
        ServiceFactory code = ServiceFactory.INSTANCE;
        w scope = receiver.e();
        c1 argType = receiver.b();
        c1 type = h1.d(new ServiceTypeTokenB());
        i0 singleton = new i0(scope, argType, type, null, true, code);
        binder.a(singleton);
        binder = receiver.m(h1.d(new RepositoryTypeToken()), null, null);
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;

        scope = receiver.e();
        argType = receiver.b();
        type = h1.d(new RepositoryTypeTokenB());
        singleton = new i0(scope, argType, type, null, true, repositoryFactory);
        binder.a(singleton);
        binder = receiver.m(h1.d(new ApiServiceTypeToken()), null, null);
        ApiServiceFactory apiServiceFactory = ApiServiceFactory.INSTANCE;
        scope = receiver.e();
        argType = receiver.b();
        type = h1.d(new ApiServiceTypeTokenB());
        singleton = new i0(scope, argType, type, null, true, apiServiceFactory);
        binder.a(singleton);
    }

    AppModuleBuilder() {
        super(1);
    }

    /**
     * The untyped entry point casts its argument to u.b_2, which throws ClassCastException for any
     * other type. It then runs the typed invoke and returns h2.a.
     */
    @Override
    public Object invoke(Object o) {
        invoke((u.b_2) o);
        return h2.a;
    }
}
