package com.syretix.zkjk.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens the chat apps a record file can be picked from: the user opens the file there with this
 * app, and the import screen (DocumentOpenCopyActivity) brings it back to the form.
 */
public final class CameraUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private CameraUtils() {
    }

    public static void openWeChat(Activity activity) {
        openApp(activity, WECHAT_PACKAGE, "未安装微信");
    }

    public static void openQQ(Activity activity) {
        openApp(activity, QQ_PACKAGE, "未安装QQ");
    }

    private static void openApp(Activity activity, String packageName, String missingMessage) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showShort(missingMessage);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
