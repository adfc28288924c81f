package com.syretix.zkjk.ui.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;

import org.jetbrains.annotations.NotNull;

/**
 * The search history: one tag per keyword, newest first; a tap searches the keyword again.
 */
public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String keyword) {
        holder.setText(R.id.tv_history, keyword);
    }
}
