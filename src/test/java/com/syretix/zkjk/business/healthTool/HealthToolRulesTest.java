/*
 * Drives the BMI and daily energy screens under Robolectric. Each test fills the fields, clicks
 * submit, then reads the latest toast for rejected input or the result views for accepted input.
 */
package com.syretix.zkjk.business.healthTool;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the BMI and daily energy calculators (jobs 84, 85): what they check and how they classify. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolRulesTest {

    /**
     * Both fields are overwritten on every call, so each check starts from just the two values
     * given.
     */
    private static String submit(View root, String weight, String height) {
        AppHost.type(root, R.id.weightEt, weight);
        AppHost.type(root, R.id.heightEt, height);
        AppHost.click(root, R.id.btn_submit);
        return AppHost.latestToast();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bmiAsksForBothFieldsWithinTheirRanges() {
        View root = AppHost.root(AppHost.launch(BMIToolActivity.class));
        assertEquals("请先输入体重", submit(root, "", "175"));
        assertEquals("请先输入身高", submit(root, "70", ""));
        // The upper bounds are exclusive: exactly 300 kg, and on the next line exactly 250 cm, are
        // rejected.
        assertEquals("体重范围：0<体重<300kg", submit(root, "300", "175"));
        assertEquals("身高范围：0<身高<250cm", submit(root, "70", "250"));
        // None of the four rejected submits computed anything, so the BMI view is still blank.
        assertEquals("", text(root, R.id.tv_bmi));
    }

    @Test
    public void bmiLevelsFollowTheAdultRanges() {
        View root = AppHost.root(AppHost.launch(BMIToolActivity.class));
        // With 175 cm the divisor is 1.75 squared, 3.0625: 50 gives 16.33, 80 gives 26.12 and 90
        // gives 29.39, each shown to one decimal with its level.
        submit(root, "50", "175");
        assertEquals("16.3 偏瘦", text(root, R.id.tv_bmi) + " " + text(root, R.id.tv_bmi_level));
        submit(root, "80", "175");
        assertEquals("26.1 超重", text(root, R.id.tv_bmi) + " " + text(root, R.id.tv_bmi_level));
        submit(root, "90", "175");
        assertEquals("29.4 肥胖", text(root, R.id.tv_bmi) + " " + text(root, R.id.tv_bmi_level));
    }

    @Test
    public void energyFormOpensWithThePregnancySwitchAndChecksTheAge() {
        View root = AppHost.root(AppHost.launch(DailyEnergyToolActivity.class));
        // Until the pregnancy switch is checked, the weight field is disabled and submit is
        // hidden.
        assertFalse(root.findViewById(R.id.weightEt).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.btn_submit).getVisibility());
        ((SwitchCompat) root.findViewById(R.id.sc_pregnancy)).setChecked(true);
        assertTrue(root.findViewById(R.id.ageEt).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.sc_sex).getVisibility());
        // Weight and height are valid here, so each toast comes from the age check alone: first an
        // empty age, then exactly 120, the exclusive upper bound.
        AppHost.type(root, R.id.ageEt, "");
        assertEquals("请先输入年龄", submit(root, "60", "165"));
        AppHost.type(root, R.id.ageEt, "120");
        assertEquals("年龄范围：0<年龄<120岁", submit(root, "60", "165"));
    }

    @Test
    public void energyOfAManNeedsTheActivityLevelButNoTrimester() {
        // Pregnancy is on but the person is not a woman, so the trimester row stays hidden; the
        // numeric extras go in as doubles.
        Intent intent = new Intent(AppHost.app(), DailyEnergyQuestionActivity.class)
                .putExtra("isPregnancy", true).putExtra("isWoman", false)
                .putExtra("weight", 60.0).putExtra("height", 165.0).putExtra("age", 30.0);
        View root = AppHost.root(AppHost.launch(DailyEnergyQuestionActivity.class, intent));
        assertEquals(View.GONE, root.findViewById(R.id.ll_trimester).getVisibility());
        AppHost.click(root, R.id.btn_submit);
        assertEquals("请选择您的日常活动强度", AppHost.latestToast());
        AppHost.click(root, R.id.rb_light);
        // 600 + 1031.25 - 150 + 5 is 1486.25, and times 1.4 for light activity that gives 2080.75,
        // shown rounded as 2081.
        AppHost.click(root, R.id.btn_submit);
        // (10*60 + 6.25*165 - 5*30 + 5) * 1.4
        assertEquals("2081 千卡", text(root, R.id.tv_energy_kcal));
    }

    @Test
    public void energyOfAPregnantWomanNeedsTheTrimester() {
        Intent intent = new Intent(AppHost.app(), DailyEnergyQuestionActivity.class)
                .putExtra("isPregnancy", true).putExtra("isWoman", true)
                .putExtra("weight", 60.0).putExtra("height", 165.0).putExtra("age", 30.0);
        View root = AppHost.root(AppHost.launch(DailyEnergyQuestionActivity.class, intent));
        // For a pregnant woman an activity level alone is not enough: without a trimester the
        // submit is refused and no energy is shown.
        AppHost.click(root, R.id.rb_heavy);
        AppHost.click(root, R.id.btn_submit);
        assertEquals("请选择孕期阶段", AppHost.latestToast());
        assertEquals("", text(root, R.id.tv_energy_kcal));
        // 600 + 1031.25 - 150 - 161 is 1320.25, doubled for heavy activity to 2640.5; adding 450
        // for the late trimester gives 3090.5, which must show as 3091.
        AppHost.click(root, R.id.rb_late);
        AppHost.click(root, R.id.btn_submit);
        // (10*60 + 6.25*165 - 5*30 - 161) * 2.0 + 450
        assertEquals("3091 千卡", text(root, R.id.tv_energy_kcal));
    }
}
