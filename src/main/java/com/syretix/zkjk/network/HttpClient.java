/*
 * Builds one shared OkHttp client and a Retrofit instance on top of it, created lazily on the
 * first getInstance call through the holder class. Application interceptors run in the order they
 * are added: common parameters, then signing, then logging, then error-code checks. That order
 * puts v, vc, vd and t inside the signed data. Stetho sees each request as it goes onto the
 * network.
 */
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
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.addInterceptor(new SignInterceptor());
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.level = LoggingInterceptor.LogLevel.NONE;
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new ErrorCodeInterceptor());
        builder.addNetworkInterceptor(new StethoInterceptor());

        OkHttpClient client = builder.build();
        // Handing the same client to OkHttpUtils makes requests through that helper pass the same
        // interceptors.
        com.zhy.http.okhttp.OkHttpUtils.initClient(client);

        // The scalars converter is registered before Gson, so String bodies and results are
        // treated as plain text and every other type falls through to Gson.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConfig.defaultApiUrl)
                .build();
    }

    private static class HttpClientHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

}
