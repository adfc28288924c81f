/*
 * Gives every RecyclerView item the same pixel gap on its left, right and bottom. The item at
 * position 0 also gets the gap on top, so the list has that gap above it as well.
 */
package com.syretix.zkjk.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public UniformSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
