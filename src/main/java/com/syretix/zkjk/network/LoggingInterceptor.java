package com.syretix.zkjk.network;

import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;

import okio.Buffer;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u0001:\u0001\u0005B\t\b\u0007¢\u0006\u0004\b\u0015\u0010\u0016J\u0019\u0010\u0005\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002¢\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\b\u001a\u00020\u0007¢\u0006\u0004\b\b\u0010\tJ\u0017\u0010\r\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\nH\u0016¢\u0006\u0004\b\r\u0010\u000eR\u001c\u0010\u0012\u001a\u00020\u00048\u0006@\u0006X\u0086D¢\u0006\f\n\u0004\b\u0005\u0010\u000f\u001a\u0004\b\u0010\u0010\u0011R\u0016\u0010\u0014\u001a\u00020\u00078\0@\0X\u0081\u000e¢\u0006\u0006\n\u0004\b\b\u0010\u0013¨\u0006\u0017", d2 = {"Lcom/syretix/zkjk/g/g;", "Lo/w;", "Lo/c0;", "request", "", "a", "(Lo/c0;)Ljava/lang/String;", "Lcom/syretix/zkjk/g/g$a;", "b", "()Lcom/syretix/zkjk/g/g$a;", "Lo/w$a;", "chain", "Lo/e0;", "intercept", "(Lo/w$a;)Lo/e0;", "Ljava/lang/String;", "c", "()Ljava/lang/String;", "TAG", "Lcom/syretix/zkjk/g/g$a;", "level", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class LoggingInterceptor implements Interceptor {

    @org.jetbrains.annotations.NotNull
    private final String tag = "app-LogInterceptor";

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public LogLevel level = LogLevel.NONE;

    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\t\b\u0002¢\u0006\u0004\b\u0003\u0010\u0004j\u0002\b\u0005j\u0002\b\u0006¨\u0006\u0007", d2 = {"com/syretix/zkjk/g/g$a", "", "Lcom/syretix/zkjk/g/g$a;", "<init>", "(Ljava/lang/String;I)V", "NONE", "BODY", "app_productRelease"}, k = 1, mv = {1, 4, 0})
    public enum LogLevel {
        NONE,
        BODY
    }

    private final String requestBodyToString(Request request) {
        String result = "did not work";
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            RequestBody body = copy.body();
            Intrinsics.checkNotNull(body);
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return result;
        }
    }

    @org.jetbrains.annotations.NotNull
    public final LogLevel getLevel() {
        return this.level;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTag() {
        return this.tag;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Response intercept(@org.jetbrains.annotations.NotNull Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        if (getLevel() == LogLevel.NONE) {
            Response proceed = chain.proceed(request);
            Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
            return proceed;
        }
        long start = System.currentTimeMillis();
        String headTag = this.tag;
        Thread headThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(headThread, "Thread.currentThread()");
        Log.d(headTag + "-" + headThread.getId(), "head " + request.headers());
        String startTag = this.tag;
        Thread startThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(startThread, "Thread.currentThread()");
        Log.d(startTag + "-" + startThread.getId(), "----------Start----------------");
        String method = request.method();
        Intrinsics.checkNotNullExpressionValue(method, "request.method()");
        // Requests other than GET and DELETE have their body logged
        boolean logBody = false;
        if (StringsKt.compareTo(method, "get", true) != 0) {
            String methodName = request.method();
            Intrinsics.checkNotNullExpressionValue(methodName, "request.method()");
            if (StringsKt.compareTo(methodName, "delete", true) != 0) {
                logBody = true;
            }
        }
        if (logBody) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format("Request{method=%s, url=%s, head=%s}", Arrays.copyOf(new Object[]{request.method(), request.url(), request.headers()}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            String formatTag = this.tag;
            Thread formatThread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(formatThread, "Thread.currentThread()");
            Log.d(formatTag + "-" + formatThread.getId(), "| " + format);
            try {
                Intrinsics.checkNotNullExpressionValue(request, "request");
                String realParam = "RequestParams:" + URLDecoder.decode(requestBodyToString(request), "UTF-8");
                String paramsTag = this.tag;
                Thread paramsThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(paramsThread, "Thread.currentThread()");
                Log.d(paramsTag + "-" + paramsThread.getId(), "| " + realParam);
            } catch (Exception e) {
                String errorTag = this.tag;
                Thread errorThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(errorThread, "Thread.currentThread()");
                String errorTagWithThread = errorTag + "-" + errorThread.getId();
                Intrinsics.checkNotNullExpressionValue(request, "request");
                Log.e(errorTagWithThread, "| RequestParams:" + requestBodyToString(request));
                String messageTag = this.tag;
                Thread messageThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(messageThread, "Thread.currentThread()");
                Log.e(messageTag + "-" + messageThread.getId(), "| error:" + e.getMessage());
            }
        } else {
            String urlTag = this.tag;
            Thread urlThread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(urlThread, "Thread.currentThread()");
            Log.d(urlTag + "-" + urlThread.getId(), "| " + URLDecoder.decode(request.toString(), "UTF-8"));
        }
        Response response = chain.proceed(request);
        long end = System.currentTimeMillis();
        okhttp3.ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);
        byte[] responseBytes = body.bytes();
        String responseBody = new String(responseBytes, "UTF-8");
        String responseTag = this.tag;
        Thread responseThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(responseThread, "Thread.currentThread()");
        Log.d(responseTag + "-" + responseThread.getId(), "| Response:" + responseBody);
        String endTag = this.tag;
        Thread endThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(endThread, "Thread.currentThread()");
        Log.d(endTag + "-" + endThread.getId(), "----------End:" + (end - start) + "毫秒----------");
        Response newResponse = response.newBuilder().body(okhttp3.ResponseBody.create(response.body().contentType(), responseBytes)).build();
        Intrinsics.checkNotNullExpressionValue(newResponse, "response.newBuilder()\n  …ng))\n            .build()");
        return newResponse;
    }
}
