package com.syretix.zkjk.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Makes the status bar transparent so the content draws behind it.
     */
    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
