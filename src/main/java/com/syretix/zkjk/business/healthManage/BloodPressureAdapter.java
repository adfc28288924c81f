package com.syretix.zkjk.business.healthManage;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BloodPressure;
import com.syretix.zkjk.ext.NumberFormatKt;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007¢\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014¢\u0006\u0004\b\u0007\u0010\b¨\u0006\u000b"}, d2 = {"Lcom/syretix/zkjk/business/healthManage/b;", "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/BloodPressure;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/BloodPressure;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class BloodPressureAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BloodPressure, BaseViewHolder> {
    public BloodPressureAdapter() {
        super(R.layout.item_measure_history);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull BloodPressure bloodPressure) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bloodPressure, "item");
        baseViewHolder.setText(R.id.tv_1, TimeUtils.millis2String(bloodPressure.getCreate_time() * 1000));
        // Whole values are shown without decimals, others with one decimal place
        float sbp_value = bloodPressure.getSbp_value();
        baseViewHolder.setText(R.id.item_blood_values_tv, ((sbp_value % Math.floor((double) sbp_value) != 0.0 && sbp_value != 0.0f) ? NumberFormatKt.scaleFloatHalfUp(sbp_value, 1) : String.valueOf((int) sbp_value)));
        float dbp_value = bloodPressure.getDbp_value();
        baseViewHolder.setText(R.id.item_blood_values2_tv, ((dbp_value % Math.floor((double) dbp_value) != 0.0 && dbp_value != 0.0f) ? NumberFormatKt.scaleFloatHalfUp(dbp_value, 1) : String.valueOf((int) dbp_value)));
    }
}
