/*
 * Lists help questions by title alone, using the same item layout and text view as the numbered
 * adapter.
 */
package com.syretix.zkjk.business.useHelperQA;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.UseHelperQA;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UseHelperQATitleAdapter extends BaseQuickAdapter<UseHelperQA, BaseViewHolder> {
    public UseHelperQATitleAdapter() {
        super(R.layout.item_user_helper_question,null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UseHelperQA item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Unlike the numbered adapter, no position prefix is added, so the title is shown exactly
        // as stored.
        holder.setText(R.id.tv_question, item.getTitle());
    }

}
