package com.syretix.zkjk.ui.healthtool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.net.respance.FoodClassListItem;

import org.jetbrains.annotations.NotNull;

/**
 * The foods of one class, by name; LetterIndexDecoration draws the letter headers over the rows.
 */
public class FoodClassListAdapter extends BaseQuickAdapter<FoodClassListItem, BaseViewHolder> {

    public FoodClassListAdapter() {
        super(R.layout.item_health_food_class);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull FoodClassListItem item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
