// Part of the API server stand-in (see ApiServer): one request as the handlers see it, with its query and
// form parameters decoded in the order they were sent.
package apiserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

final class ApiCall {

    final String method;
    final String path;
    final String rawQuery;
    final String rawBody;
    final String contentType;
    /** Host header as sent ("127.0.0.1:41234"), for links back to this server. */
    String host = "127.0.0.1";
    /** name/value pairs, URL-decoded: the query's first, then a form body's. */
    final List<String[]> params = new ArrayList<>();
    private final ServerState state;

    ApiCall(ServerState state, String method, String path, String rawQuery, String rawBody, String contentType) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.rawBody = rawBody;
        this.contentType = contentType == null ? "" : contentType;
        addPairs(rawQuery);
        if (isForm()) {
            addPairs(rawBody);
        }
    }

    String baseUrl() {
        return "http://" + host + "/";
    }

    boolean isForm() {
        return contentType.startsWith("application/x-www-form-urlencoded");
    }

    private void addPairs(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new String[]{decode(name), decode(value)});
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The first value sent under name (the caller's own value comes before any the interceptors add). */
    String param(String name) {
        for (String[] p : params) {
            if (p[0].equals(name)) {
                return p[1];
            }
        }
        return null;
    }

    boolean has(String name) {
        String v = param(name);
        return v != null && !v.isEmpty();
    }

    String required(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(ApiError.PARAM, "缺少参数 " + name);
        }
        return v.trim();
    }

    int intParam(String name, int def) throws ApiError {
        Integer v = intOrNull(name);
        return v == null ? def : v;
    }

    int requiredInt(String name) throws ApiError {
        Integer v = intOrNull(name);
        if (v == null) {
            throw new ApiError(ApiError.PARAM, "缺少参数 " + name);
        }
        return v;
    }

    Integer intOrNull(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数 " + name + " 无效");
        }
    }

    Double doubleOrNull(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数 " + name + " 无效");
        }
    }

    /** The signed-in user named by the token parameter; an unknown or missing token is error 10004. */
    User user() throws ApiError {
        User u = state.userByToken(param("token"));
        if (u == null) {
            throw new ApiError(ApiError.TOKEN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user when the token is valid, else null (for lists a guest may read). */
    User userOrNull() {
        return state.userByToken(param("token"));
    }
}
