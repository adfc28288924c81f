/*
 * Hosts a bare Activity whose lifecycle is handed to one static ActivityCallback: creation is
 * passed to the callback, and a result for request code 999 is passed back after a delay. With no
 * callback set, the activity finishes itself at once.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalvelio.sportwatch.ble.internal.ActivityCallback;

public class AsistActivity extends Activity {

	static ActivityCallback callback;

	public static void setCallback(ActivityCallback cb) {
		callback = cb;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (callback == null) {
			finish();
		} else {
			if (requestCode == 999) { 
				// An OK result is delivered after 50 ms and any other result after 2000 ms; other
				// request codes are ignored and the activity stays open.
				int delay = (resultCode == RESULT_OK ? 50 : 2000);
				// 延迟后再回调结果
		        new Handler().postDelayed(new Runnable(){  
		            public void run() {  
						callback.onActivityResult(AsistActivity.this, requestCode, resultCode, data);
		            } 
		        }, delay);  
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (callback != null) {
	        callback.onActivityCreated(this);
		} else {
			finish();
		}
	}
}
