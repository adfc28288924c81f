package com.syretix.zkjk.business.healthManage;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BloodGlucose;
import com.syretix.zkjk.ext.NumberFormatKt;

import org.jetbrains.annotations.NotNull;

/**
 * Past blood glucose records: the time and the one value, in the third column of the history row.
 */
public final class BloodGlucoseAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BloodGlucose, BaseViewHolder> {
    public BloodGlucoseAdapter() {
        super(R.layout.item_measure_history);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull BloodGlucose bloodGlucose) {
        baseViewHolder.setText(R.id.tv_1, TimeUtils.millis2String(bloodGlucose.getCreate_time() * 1000));
        // The glucose dialog hides its second header, so the row drops that column too
        baseViewHolder.setGone(R.id.measure_column_2, true);
        // Whole values are shown without decimals, others with one decimal place
        float value = bloodGlucose.getValue();
        baseViewHolder.setText(R.id.tv_3, ((value % Math.floor((double) value) != 0.0 && value != 0.0f) ? NumberFormatKt.scaleFloatHalfUp(value, 1) : String.valueOf((int) value)));
    }
}
