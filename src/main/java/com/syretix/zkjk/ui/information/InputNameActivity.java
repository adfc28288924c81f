/*
 * Collects a name from one text field and passes it to CompleteInfoActivity by writing that
 * class's static realName field, then closes.
 */
package com.syretix.zkjk.ui.information;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class InputNameActivity extends BaseActivity {

    private Button completeBtn;
    private EditText et_content;
    private TextView info_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);
        initTitleBar("填写真实姓名");
        completeBtn = findViewById(R.id.btn_confirm);

        et_content = findViewById(R.id.et_info);
        info_tv = findViewById(R.id.info_tv);
        // The hint asks the user to check the name carefully, warning that it cannot be changed
        // after confirmation.
        info_tv.setText("请认真核对姓名，确定之后无法修改");
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result Intent is used; the text is stored in the static field exactly as
                // typed, with no trimming or validation, so an empty field stores an empty string.
                CompleteInfoActivity.realName = et_content.getText().toString();
                finish();
            }
        });
    }
}
