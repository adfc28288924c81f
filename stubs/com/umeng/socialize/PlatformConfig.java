// Stand-in for the platform keys of the Umeng share SDK (com.umeng.umsdk:share-core, not served; sharing is
// an outside service): keeps the WeChat app id and secret the app registers at start-up.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinAppSecret() {
        return weixinAppSecret;
    }
}
