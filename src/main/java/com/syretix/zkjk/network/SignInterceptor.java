/*
 * Signs requests bound for the configured API base. It gathers the query or form parameters, sorts
 * them by name, hashes them together with the sign key and attaches the result as a sign
 * parameter. Requests to any other host pass through unsigned.
 */
package com.syretix.zkjk.network;

import android.util.Log;

import com.syretix.zkjk.util.Md5Utils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String time = Long.toString(System.currentTimeMillis() / 1000);
        String url = request.url().toString();
        // This is a plain substring test, so any URL containing the base string is signed.
        if (!url.contains(ApiConfig.apiBaseUrl)) {
            return chain.proceed(request);
        }
        if (request.method().equals("GET")) {
            Log.e("GET:URL=", url);
        } else {
            Request clone = request;
            RequestBody body = clone.body();
            Buffer buffer = new Buffer();
            // Writing into a separate buffer leaves the request body intact for sending. A form
            // body yields text like a=1&b=2, which is then parsed as if it were a query string.
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.defaultCharset());
            }
            url = url + "?" + buffer.readString(charset);
            Log.e("GET:URL=", request.url().toString());
        }
        // Parameters sorted by name, values URL-decoded
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String pair : queryPairs(url)) {
            // A pair like flag, or a=b=c, is stored with an empty value, and a repeated name keeps
            // only its last value.
            String[] split = pair.split("=");
            if (split.length != 2) {
                treeMap.put(split[0], "");
            } else {
                treeMap.put(split[0], split[1]);
            }
        }
        StringBuilder sb = null;
        // For parameters b=2 and a=1 this builds a=1&b=2. With no parameters sb stays null and an
        // empty string is hashed.
        for (Object obj : treeMap.keySet()) {
            if (sb == null) {
                sb = new StringBuilder();
            } else {
                sb.append("&");
            }
            String key = obj.toString();
            String decode = URLDecoder.decode(treeMap.get(obj).toString(),"utf-8");
            sb.append(key);
            sb.append("=");
            sb.append(decode);
        }
        // sign = md5(md5(sorted params) + key)
        String md5Sign = Md5Utils.md5(Md5Utils.md5(sb == null ? "" : sb.toString()) + ApiConfig.signKey);
        if (request.method().equals("GET")) {
            HttpUrl httpUrl = request.url().newBuilder()
                    .addQueryParameter("sign", md5Sign)
                    .build();
            request = request.newBuilder().url(httpUrl).build();
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // Only FormBody bodies receive sign; other non-GET bodies are sent without it.
        if (request.body() instanceof FormBody) {
            FormBody.Builder builder2 = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                builder2.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            // Unlike addEncoded, add encodes the sign value itself.
            builder2.add("sign", md5Sign);
            builder.method(request.method(), builder2.build());
            request = builder.build();
        }
        return chain.proceed(request);
    }

    private static String[] queryPairs(String url) {
        String[] parts = url.split("\\?");
        // Only the text between the first and second ? is used, and a URL without ? yields no
        // pairs.
        return parts.length < 2 ? new String[0] : parts[1].split("&");
    }
}
