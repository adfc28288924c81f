// Stand-in for the Umeng common SDK (com.umeng.umsdk:common, not served; it talks to Umeng's analytics and
// push service): init only records the app key, channel, device type and push secret on this device;
// nothing is reported anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile int deviceType;
    private static volatile String pushSecret;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }
}
