/*
 * Adds a shared set of parameters to each outgoing request: a fixed client version v, the app's
 * version code vc from the manifest meta-data, a fixed vd and a millisecond timestamp t. GET
 * requests get them as query parameters, form-encoded bodies get them as extra fields, and any
 * other body passes unchanged.
 */
package com.syretix.zkjk.network;

import android.content.pm.PackageManager;

import com.syretix.zkjk.ui.BNYSApplication;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String vcCode = "1";
        try {
            // Reads the integer meta-data entry vc_code from the app's own manifest. A missing key
            // makes getInt return 0, so vc becomes "0", while an absent meta-data bundle throws
            // and leaves "1".
            vcCode = "" + BNYSApplication.getInstance().getPackageManager().getApplicationInfo(BNYSApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("vc_code");
        } catch (Exception e) {
            // keeps the default version code
        }

        if (request.method().equals("GET")) {
            // addQueryParameter appends even if the URL already has a parameter of that name, so a
            // caller's own t would then appear twice.
            HttpUrl publicParamsHeads = request.url().newBuilder()
                    .addQueryParameter("v", "a1.3.7")
                    .addQueryParameter("vc", vcCode)
                    .addQueryParameter("vd", "11111")
                    .addQueryParameter("t", String.valueOf(System.currentTimeMillis()))
                    .build();
            request = request.newBuilder().url(publicParamsHeads).build();
            return chain.proceed(request);
        }

        // Only FormBody bodies get HttpUrl, vc, vd and t appended after the original fields; other non-GET
        // bodies pass through unchanged.
        if (request.body() instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                // addEncoded copies names and values that are already encoded, so existing fields
                // are not encoded a second time.
                builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            FormBody newFormBody = builder.addEncoded("v", "a1.3.7").addEncoded("vc", vcCode).addEncoded("vd", "11111").addEncoded("t", String.valueOf(System.currentTimeMillis())).build();
            // Rebuilding with the original method keeps POST, PUT and the like, and the new body
            // fully replaces the old one.
            request = request.newBuilder().method(request.method(), newFormBody).build();
        }
        return chain.proceed(request);
    }
}
