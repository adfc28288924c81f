/*
 * Reads a weight in kg and a height in cm, checks both, and shows the BMI with its class.
 * calculate does the checks and the arithmetic, and the static level maps the value to a class
 * label.
 */
package com.syretix.zkjk.business.healthTool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norteno.base.BaseActivity;
import com.norteno.base.widget.NumberInputFilter;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ext.NumberFormatKt;
import com.syretix.zkjk.widgets.CustomToolBar;

import org.jetbrains.annotations.Nullable;

/**
 * BMI calculator: weight (kg) over height (m) squared, with the Chinese adult classification
 * (under 18.5 underweight, under 24 normal, under 28 overweight, 28 and over obese).
 */
public final class BMIToolActivity extends BaseActivity {

    public BMIToolActivity() {
        super(R.layout.activity_health_tool_bmi);
    }

    @Override
    protected void initViews(@Nullable Bundle bundle) {
        ((CustomToolBar) findViewCached(R.id.tool_bar)).setTitleText("体重指数（BMI）");
        EditText weightEt = (EditText) findViewCached(R.id.weightEt);
        weightEt.setFilters(new NumberInputFilter[]{new NumberInputFilter(false, true, 1)});
        EditText heightEt = (EditText) findViewCached(R.id.heightEt);
        heightEt.setFilters(new NumberInputFilter[]{new NumberInputFilter(false, true, 1)});
        ((Button) findViewCached(R.id.btn_submit)).setOnClickListener(view -> calculate());
    }

    private void calculate() {
        String weightText = ((EditText) findViewCached(R.id.weightEt)).getText().toString();
        String heightText = ((EditText) findViewCached(R.id.heightEt)).getText().toString();
        if (TextUtils.isEmpty(weightText)) {
            ToastUtils.showShort("请先输入体重");
            return;
        }
        if (TextUtils.isEmpty(heightText)) {
            ToastUtils.showShort("请先输入身高");
            return;
        }
        double weight = Double.parseDouble(weightText);
        double height = Double.parseDouble(heightText);
        // The same ranges as the daily energy tool
        if (weight >= 300 || weight <= 0) {
            ToastUtils.showShort("体重范围：0<体重<300kg");
            return;
        }
        // The height is in centimetres. Both limits are exclusive, so 175 passes while 0 and 250
        // are rejected.
        if (height >= 250 || height <= 0) {
            ToastUtils.showShort("身高范围：0<身高<250cm");
            return;
        }
        // Centimetres become metres before squaring. For example, 70 kg and 175 cm give 1.75 m;
        // 1.75 squared is 3.0625, and 70 / 3.0625 is about 22.86.
        double meters = height / 100;
        float bmi = (float) (weight / (meters * meters));
        ((TextView) findViewCached(R.id.tv_bmi)).setText(NumberFormatKt.scaleFloatHalfUp(bmi, 1));
        ((TextView) findViewCached(R.id.tv_bmi_level)).setText(level(bmi));
    }

    /**
     * Each limit belongs to the class above it, so a value of exactly 18.5, 24 or 28 gets the next
     * class. The 22.86 of the example above is under 24, so it gets "正常". The method is
     * package-private and static, so it needs no activity.
     */
    static String level(float bmi) {
        if (bmi < 18.5f) {
            return "偏瘦";
        } else if (bmi < 24f) {
            return "正常";
        } else if (bmi < 28f) {
            return "超重";
        }
        return "肥胖";
    }
}
