/*
 * Menu screen offering five health checks. Each of the five layouts registers this activity as its
 * click listener, and onClick maps the clicked view's id to the matching examination screen and
 * starts it. Ids outside the five cases fall through the switch and do nothing.
 */
package com.syretix.zkjk.ui.topicon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.examination.BedActivity;
import com.syretix.zkjk.ui.examination.PressureActivity;
import com.syretix.zkjk.ui.examination.SportActivity;
import com.syretix.zkjk.ui.examination.SugarActivity;
import com.syretix.zkjk.ui.examination.WeightActivity;

public class HealthTestActivity extends BaseActivity implements View.OnClickListener {

    private View sportLayout;
    private View weightLayout;
    private View sugarLayout;
    private View pressureLayout;
    private View sleepLayout;

    /**
     * Reads the SELECT_STEP_DEVICE preference and returns "yzsh" when nothing is stored; the cast
     * expects the stored value to be a String.
     */
    protected String getStepDevice() {
        return (String) SharedPrefs.get(getContext(), "SELECT_STEP_DEVICE", "yzsh");
    }

    @Override
    public void onClick(View view) {
        // Each case only starts a new activity and leaves this screen on the back stack, so
        // returning from an examination lands here again.
        switch (view.getId()) {
            case R.id.lly_pressure_examination:
                startActivity(new Intent(this, PressureActivity.class));
                break;
            case R.id.lly_sleep_examination:
                startActivity(new Intent(this, BedActivity.class));
                break;
            case R.id.lly_sport_examination:
                startActivity(new Intent(this, SportActivity.class));
                break;
            case R.id.lly_sugar_examination:
                startActivity(new Intent(this, SugarActivity.class));
                break;
            case R.id.lly_weight_examination:
                startActivity(new Intent(this, WeightActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_test);
        initTitleBar("健康监测");

        // Views are looked up only after setContentView, since findViewById searches the layout
        // just inflated; an id missing from that layout would make the setOnClickListener calls
        // below throw.
        sportLayout = findViewById(R.id.lly_sport_examination);
        weightLayout = findViewById(R.id.lly_weight_examination);
        sugarLayout = findViewById(R.id.lly_sugar_examination);
        pressureLayout = findViewById(R.id.lly_pressure_examination);
        sleepLayout = findViewById(R.id.lly_sleep_examination);
        sportLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        sugarLayout.setOnClickListener(this);
        pressureLayout.setOnClickListener(this);
        sleepLayout.setOnClickListener(this);
    }
}
