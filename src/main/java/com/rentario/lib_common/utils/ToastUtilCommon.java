package com.rentario.lib_common.utils;

import android.widget.Toast;

import com.rentario.lib_common.AppGlobals;

/**
 * Short toasts from code that has no Context at hand.
 */
public final class ToastUtilCommon {
    private ToastUtilCommon() {
    }

    public static void show(String message) {
        Toast.makeText(AppGlobals.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
