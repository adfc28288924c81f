package com.syretix.zkjk.business.healthManage;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Weight;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"Lcom/syretix/zkjk/business/healthManage/l;",
        "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/Weight;",
        "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2",
        "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/Weight;)V", "<init>",
        "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class MeasureHistoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Weight, BaseViewHolder> {
    public MeasureHistoryAdapter() {
        super(R.layout.item_measure_history);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull Weight weight) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(weight, "item");
        baseViewHolder.setText(R.id.tv_1, TimeUtils.millis2String(weight.getCreate_time() * 1000));
        // whole numbers are shown without decimals, others with one decimal place
        float value = weight.getValue();
        double valueAsDouble = value;
        baseViewHolder.setText(R.id.tv_2, (valueAsDouble % Math.floor(valueAsDouble) == 0.0d || value == 0.0f) ? String.valueOf((int) value) : com.syretix.zkjk.ext.NumberFormatKt.scaleFloatHalfUp(value, 1));
        float bmi = weight.getBmi();
        double bmiAsDouble = bmi;
        baseViewHolder.setText(R.id.tv_3, (bmiAsDouble % Math.floor(bmiAsDouble) == 0.0d || bmi == 0.0f) ? String.valueOf((int) bmi) : com.syretix.zkjk.ext.NumberFormatKt.scaleFloatHalfUp(bmi, 1));
    }
}
