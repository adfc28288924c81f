/*
 * Checks the food lookup screens against a fresh in-process ApiServer. One test opens the
 * class-list page of FoodToolActivity's pager, checks that the seeded foods are sorted by letter,
 * and checks that the search box narrows them. The other stops the server and opens both nutrient
 * screens, each given the same food as JSON, to see how each reports the failure. The @After hook
 * calls AppHost.serverUrl() so the next test finds the server answering again.
 */
package com.syretix.zkjk.ui.healthtool.food;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The food lookup (jobs 87, 88): the class list's letter order and search, and the screens without the server. */
@RunWith(RobolectricTestRunner.class)
public class FoodToolRulesTest {
    /**
     * The food handed to both nutrient screens as the data extra, along with a weight extra of
     * 100.
     */
    private static final String RICE = "{\"id\":\"1\",\"name\":\"大米\",\"type\":\"1\"}";

    @Before
    public void setUp() {
        AppHost.freshServer("13800000087", "pass1234", "赵六");
        AppHost.startLoggedIn("13800000087", "pass1234");
    }

    @After
    public void restartServer() {
        AppHost.serverUrl();
    }

    /**
     * Keeps only the three seeded food names from the list's texts, in display order, so headers
     * and other texts cannot disturb the order checks.
     */
    private static List<String> foods(View root) {
        return AppHost.texts(root.findViewById(R.id.recyclerView)).stream()
                .filter(t -> List.of("鸡蛋", "牛奶", "鸡胸肉").contains(t)).collect(Collectors.toList());
    }

    @Test
    public void foodsAreInLetterOrderAndTheSearchFiltersThem() {
        FoodToolActivity tool = AppHost.launch(FoodToolActivity.class);
        ((ViewPager) tool.findViewById(R.id.vp_info)).setCurrentItem(2);
        AppHost.idle();
        View page = tool.getSupportFragmentManager().getFragments().get(2).requireView();
        // Waiting until all three foods show keeps the order check from running on a half-filled
        // list.
        assertTrue(AppHost.waitFor(() -> foods(page).size() == 3));
        // the seed sends 鸡蛋, 牛奶, 鸡胸肉: by pinyin initial J, N, J
        assertEquals(List.of("鸡蛋", "鸡胸肉", "牛奶"), foods(page));
        // Typing filters by name: the first character keeps two foods in their letter order, and
        // the second matches none, so the no-food text must show.
        AppHost.type(page, R.id.et_search_word, "鸡");
        AppHost.waitFor(() -> foods(page).size() == 2);
        assertEquals(List.of("鸡蛋", "鸡胸肉"), foods(page));
        AppHost.type(page, R.id.et_search_word, "鱼");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(page).contains("暂无食物数据")));
    }

    @Test
    public void withoutTheServerTheNutrientScreensSaySo() {
        ApiServer.stop();
        Intent intent = new Intent(AppHost.app(), FoodItemNutrientsActivity.class).putExtra("data", RICE).putExtra("weight", 100);
        View nutrients = AppHost.root(AppHost.launch(FoodItemNutrientsActivity.class, intent));
        // With the server stopped, this screen shows the no-data text in its layout.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(nutrients).contains("暂无数据")));

        intent = new Intent(AppHost.app(), FoodItemNutrientsMoreActivity.class).putExtra("data", RICE).putExtra("weight", 100);
        View more = AppHost.root(AppHost.launch(FoodItemNutrientsMoreActivity.class, intent));
        // The second screen reports the same failure differently: a load-failed toast, with
        // tv_empty made visible.
        assertTrue(AppHost.waitFor(() -> "加载失败，请稍后再试".equals(AppHost.latestToast())));
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_empty).getVisibility());
    }
}
