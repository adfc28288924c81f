// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): keeps the offline-push settings the app gives it;
// there is no IM service behind it.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private volatile TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }
}
