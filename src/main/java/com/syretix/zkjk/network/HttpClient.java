package com.syretix.zkjk.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import o.z;

import r.s;
import r.y.a.a_2;

public class HttpClient {

    private static final int connectTimeoutSeconds = 5;
    private static final int readTimeoutSeconds = 10;
    private s retrofit;

    private HttpClient() {
        z.b_2 builder = new z.b_2();
        builder.i(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.C(readTimeoutSeconds, TimeUnit.SECONDS);
        // SignInterceptor hashes whatever parameters it sees, so v, vc, vd and t are covered only
        // if CommonParamsInterceptor runs first.
        builder.a(new CommonParamsInterceptor());
        builder.a(new SignInterceptor());
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        // With NONE, LoggingInterceptor passes requests straight on without reading either body.
        loggingInterceptor.level = LoggingInterceptor.LogLevel.NONE;
        builder.a(loggingInterceptor);
        builder.a(new ErrorCodeInterceptor());
        builder.b(new StethoInterceptor());

        z client = builder.d();
        f.k.b.a.b_2.o(client);

        retrofit = new s.b_2()
                .j(client)
                .a(r.x.a.h_2.d())
                .b(r.y.b.c_2.f())
                .b(a_2.f())
                .c(ApiConfig.defaultApiUrl)
                .f();
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so only one HttpClient
     * and one client are ever built.
     */
    private static class HttpClientHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.g(service);
    }

}
