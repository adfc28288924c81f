package com.syretix.zkjk.business.healthManage;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.HealthEvaluate;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007¢\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014¢\u0006\u0004\b\u0007\u0010\b¨\u0006\u000b"}, d2 = {"Lcom/syretix/zkjk/business/healthManage/c;", "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/HealthEvaluate;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/HealthEvaluate;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class HealthEvaluateAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HealthEvaluate, BaseViewHolder> {
    public HealthEvaluateAdapter() {
        super(R.layout.item_health_evaluate);
        addChildClickViewIds(2131362107);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull HealthEvaluate healthEvaluate) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(healthEvaluate, "item");
        baseViewHolder.setBackgroundResource(R.id.coverIv, healthEvaluate.getImg());
        baseViewHolder.setText(R.id.titleTv, healthEvaluate.getTitle());
        baseViewHolder.setText(R.id.introduce_tv, healthEvaluate.getIntroduction());
        baseViewHolder.setGone(R.id.more_introduce_tv, true);
        baseViewHolder.setGone(R.id.more_introduce_iv, true);
        TextView textView = (TextView) baseViewHolder.getView(R.id.more_introduce_tv);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.introduce_tv);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.more_introduce_iv);
        String introduction = healthEvaluate.getIntroduction();
        textView2.getViewTreeObserver().addOnGlobalLayoutListener(new IntroduceLayoutListener(textView2, introduction == null ? "" : introduction, baseViewHolder));
        textView.setOnClickListener(new IntroduceToggleListener(textView2, textView, imageView));
    }
}
