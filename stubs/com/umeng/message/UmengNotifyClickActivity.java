// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service and
// the phone makers' push channels): the activity a vendor channel opens for a tapped notification. The
// push body travels in the intent's "body" extra and is handed to onMessage once the activity is created.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    /** Called with the intent that carries a push body. */
    public void onMessage(Intent intent) {
    }

    private void deliver(final Intent intent) {
        if (intent == null || intent.getStringExtra("body") == null) {
            return;
        }
        // Posted so that a subclass's onCreate has finished before its onMessage runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onMessage(intent);
                }
            }
        });
    }
}
