package com.syretix.zkjk.ui.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder of the list adapters in this package; each row is one item view.
 */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(@NonNull View view) {
        super(view);
    }
}
