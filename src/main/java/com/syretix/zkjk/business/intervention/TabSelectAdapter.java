package com.syretix.zkjk.business.intervention;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.TabItem;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * 标签框适配器
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"}, d2 = {"Lcom/syretix/zkjk/business/intervention/i;", "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/TabItem;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/TabItem;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class TabSelectAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {
    public TabSelectAdapter() {
        super(R.layout.item_tab_select);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull TabItem tabItem) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(tabItem, "item");
        baseViewHolder.setText(R.id.tab, tabItem.getName());
        baseViewHolder.setTextColor(R.id.tab, Color.parseColor(tabItem.isCheck() ? "#21ADB3" : "#4F4F4F"));
        if (!tabItem.isEnable()) {
            baseViewHolder.setTextColor(R.id.tab, Color.parseColor("#A5A5A5"));
        }
    }
}
