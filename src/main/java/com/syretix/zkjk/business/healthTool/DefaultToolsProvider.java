/*
 * Supplies the fixed rows of the health tool list as a zero-argument function: each call builds a
 * new ArrayList of four Triples, each with an image resource id, a title and a short prompt.
 * HealthToolActivity passes the shared INSTANCE to LazyKt.lazy, so the list is built once per
 * activity, on the first getItems call.
 */
package com.syretix.zkjk.business.healthTool;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.ResourceUtils;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultToolsProvider extends Lambda<ArrayList<Triple<Integer, String, String>>> implements Function0<ArrayList<Triple<Integer, String, String>>> {
    public static final DefaultToolsProvider INSTANCE = new DefaultToolsProvider();

    @Override
    public final ArrayList<Triple<Integer, String, String>> invoke() {
        // Keep this order in step with the switch in ToolClickListener, which picks the screen by
        // position: 0 BMI, 1 food, 2 daily energy, 3 drug. Two rows use literal text and two read
        // resource strings when the list is built.
        return CollectionsKt.arrayListOf(
                new Triple(
                        Integer.valueOf(R.drawable.icon_tool_tzzs),
                        "体重指数（BMI）",
                        "想知道您目前的体重是否超标"
                ),
                new Triple(
                        Integer.valueOf(R.mipmap.pf_zhanweitu2),
                        ResourceUtils.getString(R.string.food_nutrition_component_inquiry),
                        ResourceUtils.getString(R.string.food_nutrition_info)
                ),
                new Triple(
                        Integer.valueOf(R.drawable.icon_tool_mrnl),
                        "每日能量需求计算",
                        "想知道您一天究竟应该摄入多少能量吗"
                ),
                new Triple(
                        Integer.valueOf(R.mipmap.img_yaopingchaxun),
                        ResourceUtils.getString(R.string.drug_inquiry),
                        ResourceUtils.getString(R.string.drug_info)
                )
        );
    }

    DefaultToolsProvider() {
        super(0);
    }
}
