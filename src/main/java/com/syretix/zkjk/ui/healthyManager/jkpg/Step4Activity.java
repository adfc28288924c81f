/*
 * Final step of the assessment flow; submitting closes the whole flow through the shared
 * Step1Activity.activityStack.
 */
package com.syretix.zkjk.ui.healthyManager.jkpg;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class Step4Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wq_step4);
        initTitleBar("风险评估");

        Step1Activity.activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Step1Activity.activityStack.remove(this);
    }

    public void lastStep(View view) {
        finish();
    }

    public void submit(View view) {
        // finish only schedules destruction, so the onDestroy removals happen later and the list
        // does not shrink during this loop; every listed step, this one included, is finished.
        for (int i = 0; i < Step1Activity.activityStack.size(); i++) {
            Step1Activity.activityStack.get(i).finish();
        }
    }
}
