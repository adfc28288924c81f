/*
 * Supplement screen that only reveals the target layout. Target selection and status refresh do
 * nothing, and submitting just shows a success toast.
 */
package com.syretix.zkjk.ui.examination;

import android.widget.Toast;

public class BedSplActivity extends SupplementActivity {
    @Override
    void initView() {
        this.targetLayout.setVisibility(0);
    }

    @Override
    void onSelectTarget() {
    }

    @Override
    void onSubmit() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "提交成功", 0).show();
    }

    @Override
    void refreshTargetStatus() {
    }
}
