// Stand-in for Tencent's X5 web engine SDK (com.tencent.tbs.tbssdk, not served; it downloads its own browser
// core): the platform android.webkit web view does the work here, so there is no core to load. The settings
// are kept, and initialisation reports at once that the system web view (not the X5 core) is in use.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> settings = new HashMap<>();

    public static synchronized void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: whether the X5 core is used; always false here, the system web view is. */
        void onViewInitFinished(boolean isX5Core);
    }
}
