/*
 * Quick adapter for drug rows from a class list or a search. Each row shows the drug name, and
 * shows the maker line only when a maker is given.
 */
package com.syretix.zkjk.ui.healthtool.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.healthtool.bean.DrugItem;

import org.jetbrains.annotations.NotNull;

/**
 * Drugs of a class or of a search: the name, and the maker when known.
 */
public class DrugAdapter extends BaseQuickAdapter<DrugItem, BaseViewHolder> {

    public DrugAdapter() {
        super(R.layout.item_health_drug);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull DrugItem item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_manufacturer, item.getManufacturer());
        // setGone runs after setText, so a null or empty manufacturer collapses its line and the
        // row shows the name alone.
        holder.setGone(R.id.tv_manufacturer, TextUtils.isEmpty(item.getManufacturer()));
    }
}
