/*
 * Handles push messages through the MeizuPushReceiver base class and, when the JSON body carries a
 * redirect_url, opens that URL with a VIEW intent. Without a stored login token it opens
 * SplashActivity instead and stops. Otherwise it opens the link at once if MainActivity is in the
 * foreground, or after a 2000 ms delay if not.
 */
package com.syretix.zkjk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.main.MainActivity;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.json.JSONObject;

public class MeizuReceiver extends MeizuPushReceiver {

    @Override
    public void onMessage(final Context context, Intent intent) {
        // The base class handles the message first; any failure below, including a missing or
        // malformed body, is only logged.
        super.onMessage(context, intent);
        try {
            final JSONObject json = new JSONObject(intent.getStringExtra("body"));
            if (json.has("redirect_url")) {

                if (TextUtils.isEmpty((String) SharedPrefs.get(context, Constants.KEY_TOKEN, ""))) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(SplashActivity.class);
                    return;
                }

                if (MainActivity.isForeground) {
                    Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse(json.optString("redirect_url")));
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(appIntent);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse(json.optString("redirect_url")));
                            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(appIntent);
                        }
                    }, 2000);
                }
            }
        } catch (Exception e) {
            Log.e("MeizuReceiver", "Failed to handle push message", e);
        }
    }
}
