package com.syretix.zkjk.util;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Resolves colour resources without a Context at hand (the application's theme is used).
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
