package com.syretix.zkjk.business.intervention;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * 选择弹窗中的item适配器
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"}, d2 = {"Lcom/syretix/zkjk/business/intervention/e;", "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/InterventionData;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/InterventionData;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class SelectDialogAdapter extends BaseQuickAdapter<InterventionData, BaseViewHolder> {
    public SelectDialogAdapter() {
        super(R.layout.item_select_dialog);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull InterventionData interventionData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(interventionData, "item");
        if (Intrinsics.areEqual(interventionData.getTitle(), "全部方案")) {
            baseViewHolder.setText(R.id.tv_select_item, interventionData.getTitle());
            return;
        }
        SpanUtils spanUtils = SpanUtils.with((TextView) baseViewHolder.getView(R.id.tv_select_item));
        String title = interventionData.getTitle();
        String str = title;
        if (title == null) {
            str = "";
        }
        String source = interventionData.getSource();
        spanUtils.append(str).appendLine().append('(' + (source != null ? source : "") + ')').setFontSize(12, true).setForegroundColor(Color.parseColor("#a5a5a5")).create();
    }
}
