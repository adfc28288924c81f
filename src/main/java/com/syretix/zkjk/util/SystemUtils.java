package com.syretix.zkjk.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers around system services.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Shows the soft keyboard when it is hidden and hides it when it is shown (used when a comment box
     * opens or closes).
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
