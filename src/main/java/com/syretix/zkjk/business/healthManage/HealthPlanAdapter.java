package com.syretix.zkjk.business.healthManage;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.HealthPlan;
import com.syretix.zkjk.util.ImageLoader;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007¢\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014¢\u0006\u0004\b\u0007\u0010\b¨\u0006\u000b"}, d2 = {"Lcom/syretix/zkjk/business/healthManage/h;", "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/HealthPlan;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/HealthPlan;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class HealthPlanAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HealthPlan, BaseViewHolder> {
    public HealthPlanAdapter() {
        super(R.layout.item_health_plan);
        addChildClickViewIds(R.id.joinPlanTv);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull HealthPlan healthPlan) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(healthPlan, "item");
        ImageLoader.Companion companion = ImageLoader.INSTANCE;
        View view = baseViewHolder.getView(R.id.coverIv);
        ImageLoader.Companion.loadRoundedCorners$default(companion, (ImageView) view, healthPlan.getUrl(), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f), 0, 0, null, 112, null);
        baseViewHolder.setGone(R.id.full_iv, healthPlan.is_full() == 0);
        baseViewHolder.setText(R.id.titleTv, healthPlan.getPlan_name());
        baseViewHolder.setText(R.id.daysTv, "周期：" + healthPlan.getDays() + "天");
        baseViewHolder.setText(R.id.joinNumTv, String.valueOf(healthPlan.getJoin_num()));
        baseViewHolder.setText(R.id.introduceTv, healthPlan.getIntroduction());
        baseViewHolder.setBackgroundResource(R.id.joinPlanTv, healthPlan.is_join() == 1 ? R.drawable.rectangle_ef991a_16 : R.drawable.rectangle_18adbf_16);
        baseViewHolder.setText(R.id.joinPlanTv, healthPlan.is_join() == 1 ? "查看方案" : "加入计划");
    }
}
