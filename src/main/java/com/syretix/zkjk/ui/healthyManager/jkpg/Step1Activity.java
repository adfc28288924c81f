/*
 * Opens the four-step risk assessment flow and owns activityStack, a static list that every step
 * activity joins in onCreate so the flow can be closed as a whole.
 */
package com.syretix.zkjk.ui.healthyManager.jkpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Step1Activity extends BaseActivity {
    public static List<Activity> activityStack = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wq_step1);
        initTitleBar("风险评估");

        activityStack.add(this);
    }

    public void nextStep(View view) {
        startActivity(new Intent(this, Step2Activity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this first step finishes every step still listed, so leaving step 1 closes
        // the later steps too; it then removes itself.
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).finish();
        }
        activityStack.remove(this);
    }
}
