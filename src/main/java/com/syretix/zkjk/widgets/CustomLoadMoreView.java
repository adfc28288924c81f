/*
 * Supplies the footer that the adapter's load-more module shows at the end of a list. The base
 * class calls getRootView to build the footer, then asks for the four state views by holder and
 * works out which of them to show.
 */
package com.syretix.zkjk.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.syretix.zkjk.R;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies views from view_load_more: getRootView inflates the layout without attaching it, and each other
 * override returns one of its four state views by id.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {
    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the footer row itself. The parent is
        // still passed so the layout's root LayoutParams are resolved against it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }
}
