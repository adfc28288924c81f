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
        Request request = chain.T();
        // Kept if metadata is null or the lookup throws; a missing vc_code key gives 0 instead.
        String vcCode = "1";
        try {
            vcCode = "" + BNYSApplication.getInstance().getPackageManager().getApplicationInfo(BNYSApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("vc_code");
        } catch (Exception e) {
            // keeps the default version code
        }

        if (request.g().equals("GET")) {
            HttpUrl publicParamsHeads = request.k().s()
                    .g("v", "a1.3.7")
                    .g("vc", vcCode)
                    .g("vd", "11111")
                    .g("t", String.valueOf(System.currentTimeMillis()))
                    .h();
            request = request.h().s(publicParamsHeads).b();
            return chain.c(request);
        }

        // Only FormBody bodies get HttpUrl, vc, vd and t appended after the original fields; other non-GET
        // bodies pass through unchanged.
        if (request.a() instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.a();
            for (int i = 0; i < formBody.d(); i++) {
                builder.b(formBody.a(i), formBody.b(i));
            }
            FormBody newFormBody = builder.b("v", "a1.3.7").b("vc", vcCode).b("vd", "11111").b("t", String.valueOf(System.currentTimeMillis())).c();
            request = request.h().l(newFormBody).b();
        }
        return chain.c(request);
    }
}
