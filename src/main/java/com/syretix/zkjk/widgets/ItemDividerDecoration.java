/*
 * Reserves a strip of horSpace pixels below every item except the last in getItemOffsets, then
 * fills that same strip with the paint colour in onDraw, which runs beneath the items. Both
 * methods apply the same position test, so they must change together, or lines land on rows or
 * gaps stay blank.
 */
package com.syretix.zkjk.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider of one colour between the rows of a vertical list (none after the last row).
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Defaults to one pixel. setHorSpace only stores the value and triggers no relayout, so set it
     * before the list is laid out.
     */
    private int horSpace = 1;

    public ItemDividerDecoration(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The divider height in pixels.
     */
    public ItemDividerDecoration setHorSpace(int horSpace) {
        this.horSpace = horSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 (count - 1) does not. A child
        // without an adapter position, such as one being removed, gets no gap either.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, horSpace);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin, where the bottom offset places the
            // gap, and spans the width inside the list's side padding.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + horSpace, paint);
        }
    }
}
