/*
 * Shows an about screen with a fixed version label and a device token field that appears only
 * after repeated touches on the activity.
 */
package com.syretix.zkjk.ui.mine;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private EditText deviceTokenEdit;
    private TextView versionText;

    private int tapCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        deviceTokenEdit = (EditText) findViewById(R.id.et_device_token);
        // The field is filled at creation, so the token is already in place when the field becomes
        // visible later.
        deviceTokenEdit.setText(UserSession.getInstance().getDeviceToken());

        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText("V 1.3.7");

        initTitleBar("关于");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event the activity receives counts separately, whether down, move or up.
        // After ten have been counted, each later event sets the field visible.
        if(tapCount < 10) {
            tapCount++;
        } else {
            deviceTokenEdit.setVisibility(View.VISIBLE);
        }
        return super.onTouchEvent(event);
    }
}
