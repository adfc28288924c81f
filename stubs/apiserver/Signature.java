// Part of the API server stand-in (see ApiServer): checks the "sign" parameter the app's SignInterceptor
// adds, by rebuilding the text the interceptor hashed. Rule (the app's side: network/SignInterceptor):
// take the query (GET) or the form body (POST) as sent, without the sign pair itself; split it on '&' and
// each pair on '='; keep the pairs in a map sorted by name (a repeated name keeps its last value, a pair
// that is not exactly name=value gets ""); join them as name=URL-decoded value with '&';
// sign = md5(md5(joined) + signKey), lower-case hex.
package apiserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

final class Signature {

    private Signature() {
    }

    /**
     * Whether the call carries a valid interceptor sign. Bodies that are not forms (multipart uploads,
     * raw bodies) are sent without one, so they pass.
     */
    static boolean verify(ApiCall call, String signKey) {
        String signed;
        String sent;
        if ("GET".equals(call.method)) {
            if (call.rawQuery == null) {
                return false;
            }
            String[] cut = withoutLastSign(call.rawQuery);
            signed = cut[0];
            sent = cut[1];
        } else {
            if (!call.isForm()) {
                return true;
            }
            String[] cut = withoutLastSign(call.rawBody == null ? "" : call.rawBody);
            sent = cut[1];
            // The interceptor hashed url + "?" + body and took the part after the first '?': the
            // query when the URL had one, else the body.
            signed = call.rawQuery != null ? call.rawQuery : cut[0];
        }
        if (sent == null) {
            return false;
        }
        return sent.equals(sign(parse(signed), signKey));
    }

    /** The app's own (AppUtil.getHttpSign) sign over the parameters it put in a map, if it sent one. */
    static boolean verifyAppSign(ApiCall call, String signKey) {
        TreeMap<String, String> first = new TreeMap<>();
        String sent = null;
        for (String[] p : call.params) {
            if ("sign".equals(p[0])) {
                if (sent == null) {
                    sent = p[1];
                }
            } else if (!first.containsKey(p[0])) {
                first.put(p[0], p[1]);
            }
        }
        return sent != null && sent.equals(sign(first, signKey));
    }

    /** [text without its last "sign=" pair, that pair's value (or null)] */
    private static String[] withoutLastSign(String encoded) {
        String[] pairs = encoded.split("&", -1);
        int last = -1;
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith("sign=")) {
                last = i;
            }
        }
        if (last < 0) {
            return new String[]{encoded, null};
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i++) {
            if (i == last) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pairs[i]);
        }
        return new String[]{sb.toString(), ApiCall.decode(pairs[last].substring("sign=".length()))};
    }

    /** The interceptor's parsing: values stay encoded here and are decoded when joined. */
    private static TreeMap<String, String> parse(String text) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String pair : text.split("&")) {
            String[] split = pair.split("=");
            if (split.length != 2) {
                treeMap.put(split[0], "");
            } else {
                treeMap.put(split[0], decode(split[1]));
            }
        }
        return treeMap;
    }

    static String sign(Map<String, String> sorted, String signKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(md5(sb.toString()) + signKey);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
