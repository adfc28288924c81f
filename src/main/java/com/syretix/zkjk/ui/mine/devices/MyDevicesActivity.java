/*
 * Lets the user pick a step-counting source and then routes to a sport screen. Tapping the step
 * row opens StepDevicesActivity for a result. A result code of 200 opens SportActivity when the
 * stored choice is "yzsh", or LocalSportActivity otherwise, and then closes this screen. If the
 * screen closes without that result, finish() opens SportSplActivity instead. The stored choice is
 * read from SharedPrefs under the key StepDevicesActivity writes.
 */
package com.syretix.zkjk.ui.mine.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.examination.SportActivity;
import com.syretix.zkjk.ui.examination.SportSplActivity;
import com.syretix.zkjk.ui.examination.sport.LocalSportActivity;
import com.syretix.zkjk.util.SharedPrefs;

public class MyDevicesActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout deviceStepLayout;

    /**
     * Stays 0 until a 200 result arrives, and finish() uses it to tell a cancelled pick from a
     * completed one.
     */
    private int selectedResult = 0;

    /**
     * Returns an empty string when nothing has been chosen yet, which routes to the local sport
     * screen.
     */
    protected String selectedDevice(){
        return (String) SharedPrefs.get(getContext(), StepDevicesActivity.SELECT_STEP_DEVICE_KEY, "");
    }
    /**
     * The fallback launch must follow super.finish(), and it fires only while selectedResult is 0,
     * so leaving with the back key leads to SportSplActivity with "selected" set to 0.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
        if (selectedResult==0){
            Intent intent = new Intent(MyDevicesActivity.this, SportSplActivity.class);
            intent.putExtra("selected", selectedResult);
            intent.putExtra("supplement_type", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets selectedResult before calling finish() below, so the fallback in finish() is
        // skipped and only one sport screen opens.
        if (resultCode == 200){
            selectedResult = 200;
            if (StepDevicesActivity.YZSH_VALUE.equals(selectedDevice())){
                Intent intent = new Intent(MyDevicesActivity.this, SportActivity.class);
                intent.putExtra("selected", selectedResult);
                intent.putExtra("supplement_type", 1);
                startActivity(intent);
            }else {
                startActivity(new Intent(MyDevicesActivity.this, LocalSportActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lly_device_step){
            // Request code 100 is not checked on return; onActivityResult reacts to the result
            // code alone.
            startActivityForResult(new Intent(MyDevicesActivity.this, StepDevicesActivity.class), 100);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
        setContentView(R.layout.activity_my_devices);
        initTitleBar("我的设备");

        deviceStepLayout = findViewById(R.id.lly_device_step);
        deviceStepLayout.setOnClickListener(this);
        deviceStepLayout.setVisibility(View.VISIBLE);
    }
}
