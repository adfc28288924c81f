/*
 * Adds fixed pixel spacing around every item of a RecyclerView, with space above only the item at
 * layout position 0. The shorter constructors chain down to the four-value one. For example, (8,
 * 16) gives left and right 8 and bottom and top 16, while (4, 6, 12) gives left 4, right 6, and
 * bottom and top 12.
 */
package com.syretix.zkjk.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;
    private int topSpace;

    public SpaceItemDecoration(int space, int bottomSpaceInPixel) {
        this(space, space, bottomSpaceInPixel);
    }

    public SpaceItemDecoration(int leftSpaceInPixel, int rightSpaceInPixel, int bottomSpaceInPixel) {
        this(leftSpaceInPixel, rightSpaceInPixel, bottomSpaceInPixel, bottomSpaceInPixel);
    }

    public SpaceItemDecoration(int leftSpaceInPixel, int rightSpaceInPixel, int bottomSpaceInPixel, int topSpaceInPixel) {
        leftSpace = leftSpaceInPixel;
        rightSpace = rightSpaceInPixel;
        bottomSpace = bottomSpaceInPixel;
        topSpace = topSpaceInPixel;
    }

    /**
     * Replaces the top space rather than adding to it. It returns this, so the call can follow the
     * constructor in one expression.
     */
    public SpaceItemDecoration setExtraTopSpace(int extraTopSpaceInPixel) {
        topSpace = extraTopSpaceInPixel;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, right and bottom go on every item, so the gap between two rows equals bottomSpace
        // alone.
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;

        // only the first item gets space above it
        if (parent.getChildLayoutPosition(view) == 0)
            outRect.top = topSpace;
    }
}
