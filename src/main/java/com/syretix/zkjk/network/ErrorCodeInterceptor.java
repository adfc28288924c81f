/*
 * Inspects each response body for a JSON failure carrying a session error code and logs the user
 * out when it finds one. The whole body is buffered and then checked for no compression, a known
 * charset and text-like content. Only then is a clone of the buffer parsed, so the original
 * response object, returned on every path, still holds its full body.
 */
package com.syretix.zkjk.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import com.syretix.zkjk.util.AppSessionUtils;

import okio.Buffer;
import okio.BufferedSource;

public class ErrorCodeInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Any Content-Encoding other than identity, such as gzip, means the buffered bytes are
     * compressed and are not inspected.
     */
    private boolean hasContentEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    // Checks up to 16 code points of the first 64 bytes for control characters
    static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return count as whitespace and pass, while other
                // control characters such as NUL mark the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();

        if (!hasContentEncoding(response.headers())) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the entire body into the source's buffer
            // without consuming it.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // Without a charset in Content-Type this falls back to UTF-8, and an unknown
                    // charset name skips the check entirely.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }

            if (!isPlainText(buffer)) {
                return response;
            }

            // An unknown length is reported as -1 and is still parsed, so only a declared length
            // of zero is skipped.
            if (contentLength != 0) {
                String bodyString = buffer.clone().readString(charset); // 获取JSON字符串
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);
                    // Logout needs all three conditions: status "failure", data being an object,
                    // and error_code 10004.
                    if (TextUtils.equals(jsonObject.optString("status"), "failure")
                            && jsonObject.optJSONObject("data") != null) {
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        if (jsonObjectData.optInt("error_code") == 10004) {
                            AppSessionUtils.logout();
                        } else {
                            jsonObjectData.optInt("error_code");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return response;
    }
}
