/*
 * Binds each health-tool row from a triple: the first value is the icon resource id, the second
 * the name and the third the description.
 */
package com.syretix.zkjk.business.healthTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;

import org.jetbrains.annotations.NotNull;

import kotlin.Triple;

/**
 * The health tools: each row an icon resource, a name and a short description.
 */
public final class HealthToolAdapter extends BaseQuickAdapter<Triple<Integer, String, String>, BaseViewHolder> {

    public HealthToolAdapter() {
        super(R.layout.item_health_tool);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Triple<Integer, String, String> item) {
        // Each value goes straight into its view, with no check for null or empty values.
        holder.setImageResource(R.id.iv_icon, item.getFirst());
        holder.setText(R.id.tv_name, item.getSecond());
        holder.setText(R.id.tv_desc, item.getThird());
    }
}
