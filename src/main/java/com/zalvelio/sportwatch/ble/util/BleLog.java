/*
 * Static wrappers around Android logging, all under the tag BleLog. logInfo and logError are gated
 * by infoEnabled, which setInfoEnabled toggles. debugInfo and debugError are gated by
 * debugEnabled, which has no setter in this class and starts true.
 */
package com.zalvelio.sportwatch.ble.util;

import android.util.Log;

public final class BleLog {

    private static boolean infoEnabled = true;
    private static boolean debugEnabled = true;

    public static void setInfoEnabled(boolean enabled) {
        infoEnabled = enabled;
    }

    public static void logInfo(String str) {
        if (infoEnabled) {
            Log.i("BleLog", str);
        }
    }

    public static void logError(String msg) {
        if (infoEnabled) {
            Log.e("BleLog", msg);
        }
    }

    public static void debugInfo(String msg) {
        if (debugEnabled) {
            Log.i("BleLog", msg);
        }
    }

    public static void debugError(String msg) {
        if (debugEnabled) {
            Log.e("BleLog", msg);
        }
    }

}
