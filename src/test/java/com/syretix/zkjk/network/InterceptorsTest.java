/*
 * Drives real requests through the app's interceptors in the order CommonParamsInterceptor,
 * SignInterceptor, ErrorCodeInterceptor. The last link is a lambda that records each request into
 * sent and returns a 200 JSON body taken from answer. Tests read what left the chain from sent,
 * and recompute the sign with expectedSign to compare it with the one the app added. The last test
 * builds clients without that link, so its calls go on to whatever server ApiConfig.apiBaseUrl
 * points at.
 */
package com.syretix.zkjk.network;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.Md5Utils;
import com.syretix.zkjk.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The request rules of network/ that every API call rests on: the common parameters, the sign over
 * them, and the error-code check on answers. The chain is the app's own (HttpClient's order); the last
 * link records the request and answers in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    /**
     * Every request that reaches the last link, in order. Each test makes one call and reads index
     * 0.
     */
    private final List<Request> sent = new ArrayList<>();
    /**
     * Read inside the lambda on each call, so a test that reassigns it before calling changes the
     * body it gets back.
     */
    private String answer = "{\"status\":\"success\",\"data\":{}}";
    private OkHttpClient client;

    @Before
    public void setUp() {
        AppHost.serverUrl();
        Interceptor server = chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), answer)).build();
        };
        // Order matters. SignInterceptor runs after CommonParamsInterceptor so the sign covers the
        // common parameters. On the way back, ErrorCodeInterceptor sees the recorded answer before
        // the caller does.
        client = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new ErrorCodeInterceptor())
                .addInterceptor(server)
                .build();
    }

    private Response call(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    /**
     * Splits on '&' and then on the first '=' only. Values are URL-decoded as UTF-8 while keys
     * stay encoded, and a key without '=' maps to "". The TreeMap keeps keys sorted, which
     * expectedSign relies on.
     */
    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> out = new TreeMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "utf-8") : "");
        }
        return out;
    }

    /** What the server checks: md5(md5(name=value&... sorted by name, sign left out) + key). */
    private static String expectedSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return Md5Utils.md5(Md5Utils.md5(sb.toString()) + ApiConfig.signKey);
    }

    @Test
    public void getRequestsCarryTheCommonParametersAndASignOverAllOfThem() throws IOException {
        // The percent-encoded name parameter decodes to a single character. The sign check below
        // passes only if the app signed that decoded value.
        call(new Request.Builder().url(ApiConfig.apiBaseUrl + "system/config?token=abc&name=" + "%E5%BC%A0").build());
        Map<String, String> p = params(sent.get(0).url().encodedQuery());
        // v and vd must have these exact values. vc and t are only checked to be present.
        assertEquals("a1.3.7", p.get("v"));
        assertEquals("11111", p.get("vd"));
        assertNotNull(p.get("vc"));
        assertNotNull(p.get("t"));
        assertEquals("张", p.get("name"));
        assertEquals(expectedSign(p), p.get("sign"));
    }

    @Test
    public void formPostsGetTheParametersAppendedAndTheSignAsTheLastField() throws IOException {
        FormBody form = new FormBody.Builder().add("mobile", "13800000000").add("password", "x").build();
        call(new Request.Builder().url(ApiConfig.apiBaseUrl + "system/login").post(form).build());
        // The form's own fields keep positions 0 and 1, the common parameters follow from position
        // 2, and sign is the last field.
        FormBody out = (FormBody) sent.get(0).body();
        assertEquals("mobile", out.name(0));
        assertEquals("password", out.name(1));
        assertEquals("v", out.name(2));
        assertEquals("sign", out.name(out.size() - 1));
        Map<String, String> p = new TreeMap<>();
        for (int i = 0; i < out.size(); i++) {
            p.put(out.name(i), out.value(i));
        }
        assertEquals(expectedSign(p), p.get("sign"));
        // A form post carries its sign in the body only, not in the URL.
        assertNull(sent.get(0).url().queryParameter("sign"));
    }

    @Test
    public void requestsOutsideTheApiBaseAreNotSigned() throws IOException {
        // A host outside apiBaseUrl still gets the common parameters but no sign.
        call(new Request.Builder().url("http://other.example/page?a=1").build());
        assertNull(sent.get(0).url().queryParameter("sign"));
        assertEquals("a1.3.7", sent.get(0).url().queryParameter("v"));
    }

    @Test
    public void theAnswerIsPassedOnUnchanged() throws IOException {
        // A failure with a code other than the token-expiry one reaches the caller byte for byte.
        answer = "{\"status\":\"failure\",\"data\":{\"error_code\":10003,\"error\":\"手机号或密码错误\"}}";
        Response r = call(new Request.Builder().url(ApiConfig.apiBaseUrl + "user/info/get").build());
        assertEquals(answer, r.body().string());
    }

    @Test
    public void anExpiredTokenLogsTheUserOutAndOpensLogin() throws IOException {
        // Both values are set beforehand so that the expiry answer's clearing can be seen.
        SharedPrefs.put(AppHost.app(), Constants.KEY_TOKEN, "old-token");
        SharedPrefs.put(AppHost.app(), Constants.KEY_PASSWORD, "secret");
        answer = "{\"status\":\"failure\",\"data\":{\"error_code\":10004,\"error\":\"token过期\"}}";
        call(new Request.Builder().url(ApiConfig.apiBaseUrl + "user/info/get").build());
        // Runs pending main-looper work so the logout and the login screen start are done before
        // the asserts.
        AppHost.idle();
        // The default "x" would come back if the key were absent, so "" shows the value was
        // overwritten with an empty string.
        assertEquals("", SharedPrefs.get(AppHost.app(), Constants.KEY_TOKEN, "x"));
        assertEquals("", SharedPrefs.get(AppHost.app(), Constants.KEY_PASSWORD, "x"));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void otherFailuresKeepTheSession() throws IOException {
        SharedPrefs.put(AppHost.app(), Constants.KEY_TOKEN, "good-token");
        // The session must survive a failure with any other error code: the token stays and no
        // screen is started.
        answer = "{\"status\":\"failure\",\"data\":{\"error_code\":10001,\"error\":\"参数错误\"}}";
        call(new Request.Builder().url(ApiConfig.apiBaseUrl + "user/info/get").build());
        AppHost.idle();
        assertEquals("good-token", SharedPrefs.get(AppHost.app(), Constants.KEY_TOKEN, ""));
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void theServerAcceptsTheAppsSignAndRefusesATamperedOne() throws IOException {
        // Without the recording link, the signed request goes to the server, which checks the sign
        // itself.
        OkHttpClient real = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor()).addInterceptor(new SignInterceptor()).build();
        String ok = real.newCall(new Request.Builder().url(ApiConfig.apiBaseUrl + "system/config").build()).execute().body().string();
        assertTrue(ok, ok.contains("\"success\""));
        // The third link changes vd after SignInterceptor has signed the request, so the sign no
        // longer matches the parameters the server receives.
        OkHttpClient tamper = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor()).addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().setQueryParameter("vd", "22222").build()).build()))
                .build();
        String bad = tamper.newCall(new Request.Builder().url(ApiConfig.apiBaseUrl + "system/config").build()).execute().body().string();
        assertTrue(bad, bad.contains("\"failure\""));
        assertFalse(bad.contains("\"success\""));
    }
}
