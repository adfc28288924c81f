// Stand-in for hongyang's HeaderAndFooterWrapper (com.zhy:base-rvadapter, not served): shows the
// added header views, then the inner adapter's rows, then the added footer views.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void addFootView(View view) {
        footViews.add(view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footViews.size();
    }

    private int getRealItemCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        } else if (isFooterViewPos(position)) {
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType - BASE_ITEM_TYPE_FOOTER < footViews.size()) {
            return new FixedViewHolder(detach(footViews.get(viewType - BASE_ITEM_TYPE_FOOTER)));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType - BASE_ITEM_TYPE_HEADER < headerViews.size()) {
            return new FixedViewHolder(detach(headerViews.get(viewType - BASE_ITEM_TYPE_HEADER)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    /**
     * Hongyang's wrapper also makes header and footer rows span the whole row of a grid or
     * staggered layout, but this stub has no such span handling, so in a grid each one takes a
     * single cell.
     */
    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    /** A fixed view can hold only one parent; a recreated holder takes it over. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
