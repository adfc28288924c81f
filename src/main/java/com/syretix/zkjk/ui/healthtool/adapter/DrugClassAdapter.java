/*
 * Quick adapter that inflates item_health_drug_class for each DrugClassItem and binds only its
 * name into tv_name.
 */
package com.syretix.zkjk.ui.healthtool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.net.respance.DrugClassItem;

import org.jetbrains.annotations.NotNull;

/**
 * The drug classes of one kind, by name.
 */
public class DrugClassAdapter extends BaseQuickAdapter<DrugClassItem, BaseViewHolder> {

    public DrugClassAdapter() {
        super(R.layout.item_health_drug_class);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull DrugClassItem item) {
        // The id is not shown, and a null name leaves the row's text empty.
        holder.setText(R.id.tv_name, item.getName());
    }
}
