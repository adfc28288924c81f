/*
 * Opens the tool screen for a tapped row of the health tool list, through the shared clickListener
 * instance that HealthToolActivity sets on its adapter.
 */
package com.syretix.zkjk.business.healthTool;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretix.zkjk.ui.healthtool.DurgToolActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodToolActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ToolClickListener implements OnItemClickListener {
    /**
     * 点击事件
     */
    @Override
    public final void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Positions follow the row order in DefaultToolsProvider: 0 BMI, 1 food, 2 daily energy, 3
        // drug. Any other position opens nothing, so a new row needs a new case here.
        switch (position) {
            case 0:
                ActivityUtils.startActivity(BMIToolActivity.class);
                break;
            case 1:
                ActivityUtils.startActivity(FoodToolActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(DailyEnergyToolActivity.class);
                break;
            case 3:
                ActivityUtils.startActivity(DurgToolActivity.class);
                break;
        }
    }


    /**
     * Holds no state, so one instance serves every activity.
     */
    public static final ToolClickListener clickListener = new ToolClickListener();
}
