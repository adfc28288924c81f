/*
 * Drives the health-tool screens end to end under Robolectric: each test starts the app against a
 * freshly seeded server, logs in, opens the tools list from the home tab and walks one tool's
 * screens. It checks the values those screens compute or fetch. The row helpers find a view by its
 * exact visible text and climb to the enclosing RecyclerView row, scrolling lists down until the
 * text appears. Screens are chained with AppHost.follow, and later screens are reached only
 * through the ones before them.
 */
package com.syretix.zkjk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.business.healthTool.BMIToolActivity;
import com.syretix.zkjk.business.healthTool.DailyEnergyQuestionActivity;
import com.syretix.zkjk.business.healthTool.DailyEnergyToolActivity;
import com.syretix.zkjk.business.healthTool.HealthToolActivity;
import com.syretix.zkjk.ui.healthtool.DurgToolActivity;
import com.syretix.zkjk.ui.healthtool.DurgToolDetailActivity;
import com.syretix.zkjk.ui.healthtool.DurgToolSearchActivity;
import com.syretix.zkjk.ui.healthtool.DurgToolSecondActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodCalculateActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodItemNutrientsActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodItemNutrientsMoreActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodToolActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 83-88 (SCOPE.md): the health tools, from the app's start through Home, 健康工具. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolJobsTest {
    /**
     * The one account seeded into the fresh server before every test; openTools logs in with the
     * same pair.
     */
    private static final String PHONE = "13800000083";
    private static final String PASSWORD = "pass1234";

    /**
     * Runs before every test, so each test starts with a newly built server that holds only this
     * user.
     */
    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "李四");
    }

    /** Start, log in, Home tab: 健康工具. */
    private static HealthToolActivity openTools() {
        // Login has to finish before the home entry can be tapped, and follow then picks up the
        // tools screen that main started.
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_health_tool);
        return AppHost.follow(main, HealthToolActivity.class);
    }

    /** Taps the list row (a RecyclerView item) that shows this text, scrolling down to it as a user would. */
    public static void clickRow(View root, String text) {
        // scrollDown always returns false, so each poll that fails to find the text scrolls every
        // list to its end and waitFor keeps polling until the row is shown or it gives up.
        assertTrue("no row " + text, AppHost.waitFor(() -> find(root, text) != null || scrollDown(root)));
        // Looked up again because the lambda's result is not kept. From here the text must sit
        // inside a RecyclerView row for the climb below to end.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // The click goes to the row view that is a direct RecyclerView child, where list adapters
        // usually attach their item listeners, rather than to the inner TextView.
        v.performClick();
        AppHost.idle();
    }

    /** Scrolls the lists under v to their last row; false, so that waitFor looks again. */
    private static boolean scrollDown(View v) {
        // Recursion stops at a RecyclerView that has an adapter and does not descend into its
        // rows; nested lists inside rows are not scrolled.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollDown(((ViewGroup) v).getChildAt(i));
            }
        }
        // Returning false is what makes the caller's condition keep failing until find succeeds.
        return false;
    }

    /** The visible view under v that shows exactly this text, or null. */
    public static View find(View v, String text) {
        // Hidden subtrees, whether INVISIBLE or GONE, are skipped whole, so text on another page
        // or tab that is not visible is never matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence directly, so styled or spanned text
        // matches as long as its characters are equal.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first in child order; the first match wins, so a duplicate text lower in the tree
        // is never returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        // Polls the flattened list of texts under the activity's root, which suits screens whose
        // content arrives asynchronously from the server.
        return AppHost.waitFor(() -> AppHost.texts(AppHost.root(a)).contains(text));
    }

    // job 83
    @Test
    public void theToolListShowsTheFourTools() {
        HealthToolActivity tools = openTools();
        List<String> texts = AppHost.texts(AppHost.root(tools));
        // The first-row texts and the subtitle must all be present before anything is tapped.
        assertTrue(texts.toString(), texts.containsAll(List.of("健康工具", "体重指数（BMI）", "想知道您目前的体重是否超标",
                "食物营养成分查询", "每日能量需求计算")));
        // Opening the drug tool proves the fourth entry works; clickRow scrolls the list until the
        // entry is shown.
        clickRow(AppHost.root(tools), "药品查询");
        AppHost.follow(tools, DurgToolActivity.class);
    }

    // job 84
    @Test
    public void bmiOfWeightAndHeightWithItsLevel() {
        HealthToolActivity tools = openTools();
        clickRow(AppHost.root(tools), "体重指数（BMI）");
        // follow returns the BMI screen that the tools screen started.
        BMIToolActivity bmi = AppHost.follow(tools, BMIToolActivity.class);
        View root = AppHost.root(bmi);
        AppHost.type(root, R.id.weightEt, "70");
        AppHost.type(root, R.id.heightEt, "175");
        AppHost.click(root, R.id.btn_submit);
        // 70 kg over (1.75 m)² = 70 / 3.0625 = 22.857..., shown rounded to one decimal as 22.9.
        assertEquals("22.9", ((TextView) root.findViewById(R.id.tv_bmi)).getText().toString());
        assertEquals("正常", ((TextView) root.findViewById(R.id.tv_bmi_level)).getText().toString());
    }

    // job 85
    @Test
    public void dailyEnergyOfAWomanInTheSecondTrimester() {
        HealthToolActivity tools = openTools();
        clickRow(AppHost.root(tools), "每日能量需求计算");
        DailyEnergyToolActivity form = AppHost.follow(tools, DailyEnergyToolActivity.class);
        View root = AppHost.root(form);
        ((SwitchCompat) root.findViewById(R.id.sc_pregnancy)).setChecked(true);
        ((SwitchCompat) root.findViewById(R.id.sc_sex)).setChecked(true);
        // Both switches are set directly rather than clicked, before the numbers are typed and
        // submitted.
        AppHost.type(root, R.id.weightEt, "60");
        AppHost.type(root, R.id.heightEt, "165");
        AppHost.type(root, R.id.ageEt, "30");
        AppHost.click(root, R.id.btn_submit);
        // Submitting the form opens a second screen with the questions; the result is shown there,
        // not on the form.
        DailyEnergyQuestionActivity question = AppHost.follow(form, DailyEnergyQuestionActivity.class);
        View q = AppHost.root(question);
        AppHost.click(q, R.id.rb_moderate);
        AppHost.click(q, R.id.rb_middle);
        // Tracing the expression: 600 + 1031.25 − 150 − 161 = 1320.25, × 1.7 = 2244.425, + 300 =
        // 2544.425, shown as 2544.
        AppHost.click(q, R.id.btn_submit);
        // (10*60 + 6.25*165 - 5*30 - 161) * 1.7 + 300
        assertEquals("2544 千卡", ((TextView) q.findViewById(R.id.tv_energy_kcal)).getText().toString());
        // 2544 × 4.184 = 10644.096, so the expected kilojoules match the whole kilocalories times
        // 4.184 with the fraction dropped.
        assertEquals("10644 千焦", ((TextView) q.findViewById(R.id.tv_energy_kj)).getText().toString());
    }

    // job 86
    @Test
    public void drugClassListLeafletAndSearch() {
        HealthToolActivity tools = openTools();
        clickRow(AppHost.root(tools), "药品查询");
        DurgToolActivity drugs = AppHost.follow(tools, DurgToolActivity.class);
        // The class list comes from the server, so shows polls until the class name appears.
        assertTrue(shows(drugs, "解热镇痛药"));
        clickRow(AppHost.root(drugs), "抗感染药");
        DurgToolSecondActivity list = AppHost.follow(drugs, DurgToolSecondActivity.class);
        assertTrue(shows(list, "头孢克肟片"));
        // The row may lie below the fold; clickRow scrolls until it is shown.
        clickRow(AppHost.root(list), "阿莫西林胶囊");
        DurgToolDetailActivity detail = AppHost.follow(list, DurgToolDetailActivity.class);
        assertTrue(shows(detail, "青霉素过敏者禁用。"));
        // Checked once without waiting, because the line above already waited for the detail
        // content to load.
        assertTrue(AppHost.texts(AppHost.root(detail)).contains("示例制药一厂"));

        // The class screen is still alive beneath the list and detail screens, so its search bar
        // can be tapped directly without going back.
        AppHost.click(AppHost.root(drugs), R.id.llSearchOuter);
        DurgToolSearchActivity search = AppHost.follow(drugs, DurgToolSearchActivity.class);
        // No search button is pressed; typing alone has to start the search for the result to
        // appear.
        AppHost.type(AppHost.root(search), R.id.et_search_word, "地黄");
        assertTrue(shows(search, "六味地黄丸"));
        // The request log records method and path; containsAll ignores order and repeats, so each
        // of the four endpoints must have been hit at least once.
        assertTrue(ApiServer.state().requests().containsAll(List.of("GET health-tool/drug/class",
                "GET health-tool/drug/list", "GET health-tool/drug/detail", "GET health-tool/drug/search")));
    }

    /** Home, 健康工具, 食物营养成分查询, 谷薯类: 大米. */
    private static FoodCalculateActivity pickRice() {
        // Shared by the two food tests: it opens the food tool and picks rice, and the calculator
        // screen opens on that food.
        HealthToolActivity tools = openTools();
        clickRow(AppHost.root(tools), "食物营养成分查询");
        FoodToolActivity food = AppHost.follow(tools, FoodToolActivity.class);
        clickRow(AppHost.root(food), "大米");
        return AppHost.follow(food, FoodCalculateActivity.class);
    }

    // job 87
    @Test
    public void nutrientsOfAFoodForThePickedWeight() {
        FoodCalculateActivity calculate = pickRice();
        View root = AppHost.root(calculate);
        AppHost.click(root, R.id.tvFoodWright);
        // The weight picker opens as a dialog, so its views live under the dialog window's decor
        // view, not the activity's root.
        View picker = AppHost.latestDialog().getWindow().getDecorView();
        ListView wheel = AppHost.findList(picker);
        // Wheel entries step by 25 from index 0: index i shows 25 × (i + 1), so index 7 is 200.
        wheel.performItemClick(null, 7, 0); // 25, 50 ... 200
        // The confirm button is not a list row, so the plain tap helper is used.
        clickRow0(picker, "确定");
        assertEquals("200", ((TextView) root.findViewById(R.id.tvFoodWright)).getText().toString());
        // opened again, the wheel stands on the picked weight
        AppHost.click(root, R.id.tvFoodWright);
        // Confirming without touching the wheel must keep 200, which holds only if the reopened
        // wheel starts on the stored weight.
        clickRow0(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("200", ((TextView) root.findViewById(R.id.tvFoodWright)).getText().toString());
        AppHost.click(root, R.id.btn_submit);
        FoodItemNutrientsActivity nutrients = AppHost.follow(calculate, FoodItemNutrientsActivity.class);
        // 100 g of rice: 1453 kJ, 7.4 g protein; for 200 g, of 8400 kJ and 60 g a day
        assertTrue(shows(nutrients, "大米 200g"));
        List<String> texts = AppHost.texts(AppHost.root(nutrients));
        // For 200 g, 2 × 1453 = 2906 kJ and 2 × 7.4 = 14.8 g; 2906 / 8400 = 34.595% becomes 34.6%
        // and 14.8 / 60 = 24.67% becomes 24.7%.
        assertTrue(texts.toString(), texts.containsAll(List.of("2906千焦", "14.8g", "34.6%", "24.7%", "主食")));
    }

    // job 88
    @Test
    public void moreNutrientsOfAFood() {
        FoodCalculateActivity calculate = pickRice();
        AppHost.click(AppHost.root(calculate), R.id.btn_submit);
        FoodItemNutrientsActivity nutrients = AppHost.follow(calculate, FoodItemNutrientsActivity.class);
        // Submitting without opening the picker uses the default weight, 100 g.
        assertTrue(shows(nutrients, "大米 100g"));
        AppHost.click(AppHost.root(nutrients), R.id.btn_more);
        FoodItemNutrientsMoreActivity more = AppHost.follow(nutrients, FoodItemNutrientsMoreActivity.class);
        assertTrue(shows(more, "维生素C"));
        List<String> texts = AppHost.texts(AppHost.root(more));
        // The more screen repeats the food heading and adds the minerals with their amounts.
        assertTrue(texts.toString(), texts.containsAll(List.of("大米 100g", "钙", "8.5mg", "3.7mg")));
    }

    /**
     * Unlike clickRow it neither waits nor climbs: the text must already be visible, else find
     * returns null and the call throws.
     */
    private static void clickRow0(View root, String text) {
        find(root, text).performClick();
        AppHost.idle();
    }
}
