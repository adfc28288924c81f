package com.zalvelio.sportwatch.ble.util;

import android.util.Log;

/**
 * Log switch of the watch SDK. BLEManager.setDebug turns every level on or off at once.
 */
public final class EzonLog {

    private static final String TAG = "SportWatchBle";
    private static boolean infoEnabled = true;

    private EzonLog() {
    }

    public static void setInfoEnabled(boolean enabled) {
        infoEnabled = enabled;
    }

    public static void logInfo(String msg) {
        if (infoEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (infoEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (infoEnabled) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Protocol traces (packets, services, queue state).
     */
    public static void debugInfo(String msg) {
        if (infoEnabled) {
            Log.v(TAG, msg);
        }
    }

    public static void debugError(String msg) {
        if (infoEnabled) {
            Log.w(TAG, msg);
        }
    }
}
