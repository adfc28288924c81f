/*
 * Shows the currently bound sport device, read from SharedPrefs, and lets the user unbind it or
 * open SearchDeviceActivity to add one. onResume re-reads the stored value each time, so returning
 * from the search screen refreshes the layout. Unbinding clears the stored value and resets the
 * step-device choice; a result of 200 from the search screen is passed back to this screen's
 * caller, and this screen then finishes too.
 */
package com.syretix.zkjk.ui.examination.sport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;

/**
 * 该类适用于智能设备（手环）解绑管理
 */
public class YzBindDeviceActivity extends BaseActivity {
    private LinearLayout bindLayout;
    private TextView bindNameText, unbindButton;

    private Dialog unbindDialog;

    /**
     * setBackupView is inherited from the title bar and may be null; request code 100 is sent, but
     * onActivityResult checks only the result code.
     */
    private void showAddButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText("添加");
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(YzBindDeviceActivity.this, SearchDeviceActivity.class), 100);
                }
            });
        }
    }

    private void showUnbindDialog() {
        // Built once and reused; its listeners use bindLayout, which onCreate sets before any tap
        // can open the dialog.
        if (unbindDialog == null) {
            unbindDialog = new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)//设置标题的图片
                    .setTitle("解绑提示")//设置对话框的标题
                    .setMessage("是否解绑该手环？")//设置对话框的内容
                    //设置对话框的按钮
                    .setPositiveButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unbindDialog.dismiss();
                        }
                    }).setNegativeButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty string counts as unbound because onResume tests with
                            // TextUtils.isEmpty.
                            SharedPrefs.put(getContext(), Constants.KEY_SPORT_DEVICE_BIND, "");
                            // The step-device choice falls back to the local step value.
                            SharedPrefs.put(YzBindDeviceActivity.this, "SELECT_STEP_DEVICE", "local_step");
                            bindLayout.setVisibility(View.GONE);
                            showAddButton();

                            unbindDialog.dismiss();
                        }
                    }).create();
        }
        unbindDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child result of 200 finishes this screen and passes
        // 200 on.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_bind_devices);
        initTitleBar("绑定列表");
        bindLayout = findViewById(R.id.lly_yz_bind_device);
        bindNameText = findViewById(R.id.tv_bind_device);
        unbindButton = findViewById(R.id.tv_yz_unbind);
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnbindDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The value is cast to String and defaults to empty; SearchDeviceActivity stores a device
        // name under this key.
        String bindDeviceMac = (String) SharedPrefs.get(getContext(), Constants.KEY_SPORT_DEVICE_BIND, "");
        if (TextUtils.isEmpty(bindDeviceMac)) {
            showAddButton();
            bindLayout.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.VISIBLE);
            bindNameText.setText(bindDeviceMac);
        }
    }
}
