/*
 * Opens a screen titled 健康管理 with the activity_healthy_assessment layout and keeps a reference to
 * its report ListView; the code here attaches no adapter or data, and the click handler has an
 * empty body.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class HealthAssessmentActivity extends BaseActivity implements View.OnClickListener {

    private ListView reportListView;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_assessment);
        reportListView = findViewById(R.id.lv_report);
        initTitleBar("健康管理");

    }

    @Override
    public void onClick(View view) {

    }
}
