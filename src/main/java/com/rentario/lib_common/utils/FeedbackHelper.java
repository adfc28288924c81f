/*
 * Maps feedback state codes "1" to "3" to a display color and a type label, and builds reply-count
 * strings. The color lookup reads resources through AppGlobals.getApplication(), so it needs that
 * to return a live application.
 */
package com.rentario.lib_common.utils;

import android.annotation.SuppressLint;
import android.app.Application;

import com.rentario.lib_common.AppGlobals;
import com.rentario.lib_common.R;

@SuppressLint("DefaultLocale")
public final class FeedbackHelper {
    public static final FeedbackHelper INSTANCE = new FeedbackHelper();

    private FeedbackHelper() {
    }

    @kotlin.jvm.JvmStatic
    public static final int getStateColor(String state) {
        int colorResId = R.color.color_949494;
        // Null is switched as "" and falls through to the grey default, so "3", null and any
        // unknown code all give the same color.
        switch (state == null ? "" : state) {
            case "1":
                colorResId = R.color.color_f09138;
                break;
            case "2":
                colorResId = R.color.color_3c8bff;
                break;
            case "3":
                colorResId = R.color.color_949494;
                break;
        }

        Application application = AppGlobals.getApplication();
        return application.getResources().getColor(colorResId);
    }


    public final String getViewAllRepliesText(Integer num) {
        // A null count is shown as 0, so the text never contains "null".
        return "查看全部" + (num != null ? num.intValue() : 0) + "条回复 >";
    }

    public final String getReplyCountText(Integer num) {
        return (num != null ? num.intValue() : 0) + "条回复";
    }

    public static final String getFeedbackTypeName(String state) {
        // Null or unknown codes return the empty string.
        String name = "";

        if (state != null) {
            switch (state) {
                case "1":
                    name = "建议";
                    break;
                case "2":
                    name = "投诉";
                    break;
                case "3":
                    name = "其他";
                    break;
            }
        }
        return name;
    }
}
