package com.syretix.zkjk.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private static final int connectTimeoutSeconds = 5;
    private static final int readTimeoutSeconds = 10;
    private Retrofit retrofit;

    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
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

        OkHttpClient client = builder.d();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client);

        retrofit = new Retrofit.Builder()
                .j(client)
                .a(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .b(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .b(GsonConverterFactory.create())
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
