package com.syretix.zkjk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;

/**
 * Session-wide actions: signing out and offering an app update.
 */
public final class AppSessionUtils {

    private AppSessionUtils() {
    }

    /**
     * Ends the session: forgets the token and password (the phone number stays for the next login),
     * drops the cached user and opens the login screen on a fresh task. May be called from any thread
     * (the network layer calls it when the server reports an expired token).
     */
    public static void logout() {
        Context app = Utils.getApp();
        SharedPrefs.put(app, Constants.KEY_TOKEN, "");
        SharedPrefs.put(app, Constants.KEY_PASSWORD, "");
        UserSession.getInstance().setUserData(null);
        Hawk.delete("user");
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(app, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        });
    }

    /**
     * Shows the update dialog for the bean over the screen in front; the bean carries the download
     * hook and target folder.
     */
    public static void showUpdateDialog(UpdateAppBean updateAppBean) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new UpdateAppManager(activity, updateAppBean).showDialog();
    }
}
