package com.syretix.zkjk.business.healthTool;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.c.a.b0.g_2;
import com.chad.library.c.a.f_2;
import com.syretix.zkjk.ui.healthtool.DurgToolActivity;
import com.syretix.zkjk.ui.healthtool.food.FoodToolActivity;

import kotlin.jvm.internal.Intrinsics;

import q.e.a.d_2;

/**
 * Holds no state, so the single shared clickListener instance serves every adapter.
 */
final class ToolClickListener implements g_2 {
    /**
     * 点击事件
     */
    @Override
    public final void a(@d_2 f_2<?, ?> adapter, @d_2 View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Positions are indices into the DefaultToolsProvider list. Any position outside 0 to 3
        // does nothing.
        switch (position) {
            case 0:
                ActivityUtils.I0(BMIToolActivity.class);
                break;
            case 1:
                ActivityUtils.I0(FoodToolActivity.class);
                break;
            case 2:
                ActivityUtils.I0(DailyEnergyToolActivity.class);
                break;
            case 3:
                ActivityUtils.I0(DurgToolActivity.class);
                break;
        }
    }


    public static final ToolClickListener clickListener = new ToolClickListener();
}
