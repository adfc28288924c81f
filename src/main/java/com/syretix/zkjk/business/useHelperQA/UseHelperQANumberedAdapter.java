/*
 * Lists help questions with a 1-based number in front of each title. For example, position 0 with
 * the title "Reset password" shows "1. Reset password".
 */
package com.syretix.zkjk.business.useHelperQA;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.UseHelperQA;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UseHelperQANumberedAdapter extends BaseQuickAdapter<UseHelperQA, BaseViewHolder> {
    public UseHelperQANumberedAdapter() {
        super(R.layout.item_user_helper_question,null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UseHelperQA item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        StringBuilder sb = new StringBuilder();
        // The number comes from the holder's position in the adapter at bind time, not from
        // anything stored on the item.
        int position = holder.getAdapterPosition();
        sb.append(position + 1 +". "+item.getTitle());
        holder.setText( R.id.tv_question, sb.toString());
    }

}
