package com.quanolin.vtble;

import android.util.Log;

/**
 * Debug log of the scale SDK.
 */
final class Logger {

    private static final String DEFAULT_TAG = "VTBle";

    private Logger() {
    }

    static void d(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, msg);
    }
}
