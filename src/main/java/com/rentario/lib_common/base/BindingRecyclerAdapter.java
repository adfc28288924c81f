package com.rentario.lib_common.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rentario.lib_common.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list of items whose rows are data-binding layouts: subclasses create the rows in
 * onCreateViewHolder (as BindingViewHolder) and fill them in bindItem.
 */
public abstract class BindingRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();

    /**
     * View type of the row at the position; 0 unless a subclass tells rows apart.
     */
    public int getItemType(int position) {
        return 0;
    }

    public abstract void bindItem(int position, ViewDataBinding binding, List<Object> payloads, BindingViewHolder holder);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        ViewDataBinding binding = bindingHolder.getBinding();
        bindItem(position, binding, payloads, bindingHolder);
        binding.executePendingBindings();
    }

    /**
     * Shows these items instead of the current ones.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the item at the position; a position outside the list changes nothing.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }
}
