package com.syretix.zkjk.network;

public class ApiConfig {

    /**
     * Settings (system properties) that point the app at another server, read once when this
     * class loads; unset, the original addresses below apply.
     */
    public static final String API_BASE_SETTING = "zkjk.api.base";
    public static final String H5_BASE_SETTING = "zkjk.h5.base";
    /** Prefix of per-host settings read by {@link #resolveHost}, e.g. "zkjk.host.receiver.example". */
    public static final String HOST_SETTING_PREFIX = "zkjk.host.";

    public static final String signKey = "YOUR_SIGN_KEY";

    /**
     * SignInterceptor signs only requests whose URL contains this base.
     */
    public static final String apiBaseUrl = System.getProperty(API_BASE_SETTING, "https://api.healthapp.example/");
    public static final String h5BaseUrl = System.getProperty(H5_BASE_SETTING, "https://h5.healthapp.example/");
    public static final String defaultApiUrl = System.getProperty(API_BASE_SETTING, "https://api.healthapp.example/");

    /**
     * A fixed address outside the API base (a data receiver, a demo page) goes through the setting
     * "zkjk.host.&lt;host&gt;": when set (to another server's base URL), it replaces the URL's scheme,
     * host and port; otherwise the URL is returned unchanged.
     */
    public static String resolveHost(String url) {
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String hostAndPort = url.substring(hostStart, hostEnd);
        int colon = hostAndPort.indexOf(':');
        String host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
        String target = System.getProperty(HOST_SETTING_PREFIX + host);
        if (target == null || target.isEmpty()) {
            return url;
        }
        if (target.endsWith("/")) {
            target = target.substring(0, target.length() - 1);
        }
        return target + url.substring(hostEnd);
    }
}
