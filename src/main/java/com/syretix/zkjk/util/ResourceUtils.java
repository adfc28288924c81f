package com.syretix.zkjk.util;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Reads app resources without a Context at hand (the application's resources are used).
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(@StringRes int id) {
        return Utils.getApp().getString(id);
    }
}
