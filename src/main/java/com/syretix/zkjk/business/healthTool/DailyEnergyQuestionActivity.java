package com.syretix.zkjk.business.healthTool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norteno.base.BaseActivity;
import com.syretix.zkjk.R;
import com.syretix.zkjk.widgets.CustomToolBar;

import org.jetbrains.annotations.Nullable;

/**
 * Second step of the daily energy tool: asks the physical activity level (and, in pregnancy, the
 * trimester) and shows the daily energy need for the weight, height, age and sex given in the
 * first step. The basal rate is Mifflin-St Jeor, times the activity level (1.4 light, 1.7
 * moderate, 2.0 heavy); pregnancy adds 300 kcal in the second trimester and 450 kcal in the third.
 */
public final class DailyEnergyQuestionActivity extends BaseActivity {

    private boolean isPregnancy;
    private boolean isWoman;
    private double weight;
    private double height;
    private double age;

    public DailyEnergyQuestionActivity() {
        super(R.layout.activity_health_tool_energy_question);
    }

    @Override
    protected void initParam() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        isPregnancy = extras.getBoolean("isPregnancy");
        isWoman = extras.getBoolean("isWoman");
        weight = extras.getDouble("weight");
        height = extras.getDouble("height");
        age = extras.getDouble("age");
    }

    @Override
    protected void initViews(@Nullable Bundle bundle) {
        ((CustomToolBar) findViewCached(R.id.tool_bar)).setTitleText("每日能量需求计算");
        // Only a pregnant woman is asked the trimester
        findViewCached(R.id.ll_trimester).setVisibility(isPregnancy && isWoman ? View.VISIBLE : View.GONE);
        ((Button) findViewCached(R.id.btn_submit)).setOnClickListener(view -> calculate());
    }

    private void calculate() {
        int activityId = ((RadioGroup) findViewCached(R.id.rg_activity)).getCheckedRadioButtonId();
        if (activityId == View.NO_ID) {
            ToastUtils.showShort("请选择您的日常活动强度");
            return;
        }
        double pal = activityId == R.id.rb_heavy ? 2.0 : activityId == R.id.rb_moderate ? 1.7 : 1.4;
        double extra = 0;
        if (isPregnancy && isWoman) {
            int trimesterId = ((RadioGroup) findViewCached(R.id.rg_trimester)).getCheckedRadioButtonId();
            if (trimesterId == View.NO_ID) {
                ToastUtils.showShort("请选择孕期阶段");
                return;
            }
            extra = trimesterId == R.id.rb_late ? 450 : trimesterId == R.id.rb_middle ? 300 : 0;
        }
        int kcal = (int) Math.round(energy(isWoman, weight, height, age, pal) + extra);
        ((TextView) findViewCached(R.id.tv_energy_kcal)).setText(kcal + " 千卡");
        ((TextView) findViewCached(R.id.tv_energy_kj)).setText(Math.round(kcal * 4.184) + " 千焦");
    }

    /**
     * Daily need in kcal: the basal rate for weight (kg), height (cm) and age (years), times the
     * activity level.
     */
    static double energy(boolean woman, double weight, double height, double age, double pal) {
        double bmr = 10 * weight + 6.25 * height - 5 * age + (woman ? -161 : 5);
        return bmr * pal;
    }
}
