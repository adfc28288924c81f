/*
 * Screen that shows its layout under a titled bar and, if the base class supplies the supplement
 * view, turns that view into a button. Tapping the button opens BedSplActivity with supplement
 * type 5 and starts it for a result under request code 1.
 */
package com.syretix.zkjk.ui.examination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class BedActivity extends BaseActivity {
    private void bindSupplementButton() {
        // setBackupView comes from BaseActivity and may be null; in that case no button is wired.
        TextView textView = this.setBackupView;
        if (textView != null) {
            // 0 is View.VISIBLE.
            textView.setVisibility(0);
            this.setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BedActivity.this, BedSplActivity.class);
                    intent.putExtra(SupplementActivity.SUPPLEMENT_TYPE_KEY, 5);
                    BedActivity.this.startActivityForResult(intent, 1);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bed);
        initTitleBar("睡眠监测");
        bindSupplementButton();
    }
}
