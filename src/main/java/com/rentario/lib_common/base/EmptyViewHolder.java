/*
 * Holds a list's empty-state row and writes a message into its NoData view, which it looks up once
 * in the constructor.
 */
package com.rentario.lib_common.base;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentario.lib_common.R;
import com.rentario.lib_common.customView.NoData;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    NoData noDataView;
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        noDataView = itemView.findViewById(R.id.noData);
    }

    public void setHolderEmptyText(EmptyViewHolder holder, String txtContent) {

        if (! TextUtils.isEmpty(txtContent)) {

            // Only the text before the first newline is shown: "No items\nPull to refresh" sets
            // "No items".
            String [] contents = txtContent.split("\n");

            // Text of only newlines splits to an empty array, so contents[0] throws and is caught
            // here, leaving the view unchanged.
            try {
                holder.noDataView.setText(contents[0]);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void setEmptyText(String txtContent) {

        if (! TextUtils.isEmpty(txtContent)) {

            String [] contents = txtContent.split("\n");


            try {
                noDataView.setText(contents[0]);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
