/*
 * Shows a fixed completion screen by inflating activity_complete_success and setting the title bar
 * text, with no data or further logic.
 */
package com.syretix.zkjk.ui.information;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class CompleteSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_success);
        initTitleBar("完善信息");
    }
}
