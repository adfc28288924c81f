/*
 * Picks the step-counting source and stores it in SharedPrefs under SELECT_STEP_DEVICE_KEY, as
 * either "yzsh" or "local_step". Choosing a source or returning from a successful bind sets result
 * code 200 and closes the screen, which MyDevicesActivity uses to route onward. onResume rereads
 * the bind key to decide whether the yzsh option can be chosen, and redraws both check icons from
 * the stored choice. The bind row first needs both location permissions, then opens
 * YzBindDeviceActivity.
 */
package com.syretix.zkjk.ui.mine.devices;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.dfqin.grantor.PermissionsUtil;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.examination.sport.YzBindDeviceActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

public class StepDevicesActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout zyStepLayout,localStepLayout,yzDeviceLayout;

    private ImageView yzCheckIcon,localCheckIcon;

    /**
     * Shared with MyDevicesActivity, which reads the same key, so both screens must agree on the
     * key and its two values.
     */
    public final static String SELECT_STEP_DEVICE_KEY = "SELECT_STEP_DEVICE";

    public final static String YZSH_VALUE = "yzsh";
    public final static String LOCAL_STEP_VALUE = "local_step";

    /**
     * Refreshed in every onResume, so a bind made on YzBindDeviceActivity takes effect as soon as
     * this screen is shown again.
     */
    private boolean hasBoundDevice;

    protected String selectedDevice(){
        return (String) SharedPrefs.get(getContext(), StepDevicesActivity.SELECT_STEP_DEVICE_KEY, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 from the binding screen (request 1000) is passed up as this screen's own result,
        // so the caller treats a fresh bind like a selection.
        if (resultCode == 200){
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_zy_step:
                // The yzsh row does nothing until a bind key is stored, so "yzsh" can only be
                // saved while a device is bound.
                if (!hasBoundDevice){
                    return;
                }
                yzCheckIcon.setImageResource(R.mipmap.icon_checked);
                localCheckIcon.setImageResource(R.mipmap.icon_no_select);
                // The choice is saved before setResult and finish, so the caller's
                // onActivityResult already reads the new value.
                SharedPrefs.put(StepDevicesActivity.this, SELECT_STEP_DEVICE_KEY,YZSH_VALUE);
                setResult(200);
                finish();
                break;
            // The local option needs no bound device and is always accepted.
            case R.id.lly_local_step:
                yzCheckIcon.setImageResource(R.mipmap.icon_no_select);
                localCheckIcon.setImageResource(R.mipmap.icon_checked);
                SharedPrefs.put(StepDevicesActivity.this, SELECT_STEP_DEVICE_KEY,LOCAL_STEP_VALUE);
                setResult(200);
                finish();
                break;
            case R.id.lly_yz_device:
                // Both location permissions go to PermissionsUtil. The binding screen opens either directly or
                // from permissionGranted, which logs "granted"; permissionDenied only logs.
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                if (PermissionsUtil.hasPermission(this, permissions)) {
                    startActivityForResult(new Intent(StepDevicesActivity.this, YzBindDeviceActivity.class), 1000);
                } else {
                    PermissionsUtil.requestPermission(this, new com.github.dfqin.grantor.PermissionListener() {
                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Log.e("11", "permissionDenied");
                        }

                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Log.e("11", "granted");
                            startActivityForResult(new Intent(StepDevicesActivity.this, YzBindDeviceActivity.class), 1000);
                        }
                    }, permissions);
                }
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
        setContentView(R.layout.activity_step_devices);
        initTitleBar("计步器");
        zyStepLayout = findViewById(R.id.lly_zy_step);
        localStepLayout = findViewById(R.id.lly_local_step);
        yzCheckIcon = findViewById(R.id.iv_yz);
        localCheckIcon = findViewById(R.id.iv_local);
        yzDeviceLayout = findViewById(R.id.lly_yz_device);

        zyStepLayout.setOnClickListener(this);
        localStepLayout.setOnClickListener(this);
        yzDeviceLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String authKey = (String) SharedPrefs.get(getContext(), Constants.KEY_SPORT_DEVICE_BIND, "");
        // An empty or missing bind key counts as not bound.
        if (TextUtils.isEmpty(authKey)) {
            hasBoundDevice = false;
        } else {
            hasBoundDevice = true;
        }
        // Any stored value other than "yzsh", including the empty default, shows the local option
        // as checked.
        if (TextUtils.equals(selectedDevice(), StepDevicesActivity.YZSH_VALUE)){
            yzCheckIcon.setImageResource(R.mipmap.icon_checked);
            localCheckIcon.setImageResource(R.mipmap.icon_no_select);
        }else {
            yzCheckIcon.setImageResource(R.mipmap.icon_no_select);
            localCheckIcon.setImageResource(R.mipmap.icon_checked);
        }
    }
}
