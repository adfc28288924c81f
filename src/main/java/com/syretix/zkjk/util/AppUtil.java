package com.syretix.zkjk.util;

import com.syretix.zkjk.network.ApiConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * App-level helpers for requests the app signs itself.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * The server's sign over a parameter map, by the same rule network.SignInterceptor applies to
     * every request: parameters sorted by name, joined as name=value with '&amp;', then
     * md5(md5(joined) + signKey). The map itself is left unchanged.
     */
    public static String getHttpSign(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() == null ? "" : entry.getValue());
        }
        return Md5Utils.md5(Md5Utils.md5(sb.toString()) + ApiConfig.signKey);
    }
}
