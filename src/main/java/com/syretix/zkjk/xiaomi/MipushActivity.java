/*
 * Receives notification clicks through the push library's click activity and parses the JSON body.
 * When the body holds a redirect_url, it opens that URL as a view intent. Without a stored login
 * token it sends the user to the splash screen instead. Otherwise the URL opens at once if the
 * main screen is in front, or after two seconds if not.
 */
package com.syretix.zkjk.xiaomi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

import org.json.JSONObject;

public class MipushActivity extends UmengNotifyClickActivity {

    private static String TAG = MipushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The payload arrives as a JSON string in the "body" extra.
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
        // Any exception while parsing or launching, such as a body that is not valid JSON, just
        // finishes this activity.
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A body without a redirect_url key leads to no navigation and leaves the activity
            // open.
            if (jsonObject.has("redirect_url")) {
                String token = (String) SharedPrefs.get(this, Constants.KEY_TOKEN, "");
                if (TextUtils.isEmpty(token)) {
                    ActivityUtils.startActivity(SplashActivity.class);
                    return;
                } else {
                    if (MainActivity.isForeground) {
                        Intent itIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("redirect_url")));
                        itIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(itIntent);
                        finish();
                    } else {
                        // Main screen not in front yet: open the link after a delay
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent itIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("redirect_url")));
                                itIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(itIntent);
                                finish();
                            }
                        },2000);
                    }
                }
            }
        } catch (Exception e) {
            finish();
        }
    }
}
