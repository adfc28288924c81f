package com.syretix.zkjk.network;

import android.content.pm.PackageManager;

import com.syretix.zkjk.ui.BNYSApplication;

import java.io.IOException;

import o.c0;
import o.e0;
import o.s;
import o.v;
import o.w;

public class CommonParamsInterceptor implements w {

    @Override
    public e0 intercept(w.a_2 chain) throws IOException {
        c0 request = chain.T();
        // Kept if metadata is null or the lookup throws; a missing vc_code key gives 0 instead.
        String vcCode = "1";
        try {
            vcCode = "" + BNYSApplication.getInstance().getPackageManager().getApplicationInfo(BNYSApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("vc_code");
        } catch (Exception e) {
            // keeps the default version code
        }

        if (request.g().equals("GET")) {
            v publicParamsHeads = request.k().s()
                    .g("v", "a1.3.7")
                    .g("vc", vcCode)
                    .g("vd", "11111")
                    .g("t", String.valueOf(System.currentTimeMillis()))
                    .h();
            request = request.h().s(publicParamsHeads).b();
            return chain.c(request);
        }

        // Only s bodies get v, vc, vd and t appended after the original fields; other non-GET
        // bodies pass through unchanged.
        if (request.a() instanceof s) {
            s.a_2 builder = new s.a_2();
            s formBody = (s) request.a();
            for (int i = 0; i < formBody.d(); i++) {
                builder.b(formBody.a(i), formBody.b(i));
            }
            s newFormBody = builder.b("v", "a1.3.7").b("vc", vcCode).b("vd", "11111").b("t", String.valueOf(System.currentTimeMillis())).c();
            request = request.h().l(newFormBody).b();
        }
        return chain.c(request);
    }
}
