/*
 * Makes HealthApi by asking the HttpClient from getInstance to create a service for
 * HealthApi.class. The receiver is never read, so this binding needs nothing else bound here.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthApi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

final class ApiServiceFactory extends Lambda<HealthApi> implements Function1<NoArgSimpleBindingKodein<? extends Object>, HealthApi> {

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    public final HealthApi invoke(@NotNull NoArgSimpleBindingKodein<? extends Object> receiver) {
        return HttpClient.getInstance().createService(HealthApi.class);
    }

    ApiServiceFactory() {
        super(1);
    }

}
