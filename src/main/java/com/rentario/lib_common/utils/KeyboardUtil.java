package com.rentario.lib_common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Opens and closes the soft keyboard for an edit text.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /**
     * Ties the keyboard to the edit text's focus: it opens when the edit text gains focus and
     * closes when it loses it.
     */
    public static void bindInputMethod(final AppCompatEditText editText, final Context context) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftInput(editText, context);
                } else {
                    hideSoftInput(editText, context);
                }
            }
        });
    }

    public static void showSoftInput(AppCompatEditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static void hideSoftInput(AppCompatEditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
