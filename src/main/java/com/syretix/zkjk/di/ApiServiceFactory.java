/*
 * Makes HealthApi by asking the HttpClient from getInstance to create a service for
 * HealthApi.class. The receiver is never read, so this binding needs nothing else bound here.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthApi;

import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.k1.r_2;

final class ApiServiceFactory extends m0<HealthApi> implements l_2<r_2<? extends Object>, HealthApi> {

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    public final HealthApi invoke(@d_2 r_2<? extends Object> receiver) {
        return HttpClient.getInstance().createService(HealthApi.class);
    }

    ApiServiceFactory() {
        super(1);
    }

}
