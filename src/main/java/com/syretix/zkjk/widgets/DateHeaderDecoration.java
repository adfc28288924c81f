/*
 * Groups a list of InterventionData by day inside a RecyclerView. getItemOffsets reserves a strip
 * of headerHeight above each child that starts a new day. onDraw, which runs before the children
 * are drawn, paints the background and day label into that strip. It uses the same position shift
 * and the same day comparison as getItemOffsets. Both read the list given to the constructor, so
 * that list must stay in step with the adapter: an index at or past items.size() gets no header.
 */
package com.syretix.zkjk.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.data.model.InterventionData;

import java.util.List;

/**
 * Draws a day header above each item whose formatted day differs from the item before it. Index k
 * of items belongs to the child whose getViewLayoutPosition() is k + 1.
 */
public class DateHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, not copied, so adding to or clearing the caller's list changes which
     * headers appear on the next layout and draw pass.
     */
    private List<InterventionData> items;

    private int headerHeight;

    private static int headerTextColor = 0xff696969;

    private static int headerBackgroundColor = 0xfff1f5f8;

    private static int headerTextSize;

    private Paint paint;
    private Rect textBounds;

    /**
     * Converts the header sizes to pixels for the current screen: 31dp tall and 15sp text. On a
     * display with density 2.0 and font scale 1.0 that gives a headerHeight of 62 and a text size
     * of 30.
     */
    public DateHeaderDecoration(Context context, List<InterventionData> items) {
        this.items = items;
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, context.getResources().getDisplayMetrics());
        headerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        paint.setTextSize(headerTextSize);
        paint.setAntiAlias(true);
    }

    /**
     * Fills the strip that ends at the child's top margin edge and starts headerHeight above it,
     * then draws the day text. The text baseline sits halfway up the strip, indented by the
     * child's start padding. Example: child top 200, topMargin 0 and headerHeight 62 give a rect
     * from 138 to 200 and a baseline at 169. A null day still gets the background but no text.
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The paint is shared between the fill and the text, so its color is set before each draw
        // call.
        paint.setColor(headerBackgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(headerTextColor);
        if (items.get(position).getExec_time_format_day() == null) {
            return;
        }
        paint.getTextBounds(items.get(position).getExec_time_format_day(), 0, items.get(position).getExec_time_format_day().length(), textBounds);
        c.drawText(items.get(position).getExec_time_format_day(), child.getPaddingStart(), child.getTop() - headerHeight / 2, paint);
    }

    // Reserve header space above the first item of each day.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super zeroes outRect, so any position this method does not set again, including indexes
        // past the end of items, gets no offset.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int adapterPosition = layoutParams.getViewLayoutPosition();
        adapterPosition -= 1;
        // Items are indexed from getViewLayoutPosition() minus one, so a value of 0 maps to no item and gets no
        // header.
        if (adapterPosition <= -1) {
            return;
        }
        if (adapterPosition < items.size()) {
            // The first item always opens a day, so it gets header space even when its day is
            // null.
            if (adapterPosition == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (items.get(adapterPosition).getExec_time_format_day() != null) {
                    // Example: days A, A, B at indexes 0 to 2 reserve space only at indexes 0 and
                    // 2. A null day past index 0 never gets a header. A non-null day right after a
                    // null one does get a header, because equals(null) is false.
                    if (!items.get(adapterPosition).getExec_time_format_day().equals(items.get(adapterPosition - 1).getExec_time_format_day())) {
                        outRect.set(0, headerHeight, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Headers span the RecyclerView's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are visited, so no header is drawn for items scrolled out of
        // view.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int adapterPosition = layoutParams.getViewLayoutPosition();
            adapterPosition = adapterPosition - 1;
            if (adapterPosition <= -1) {
                continue;
            }
            // These checks mirror getItemOffsets, so text and background land only in space that
            // was reserved for them.
            if (adapterPosition < items.size()) {
                if (adapterPosition == 0) {
                    drawHeader(c, left, right, view, layoutParams, adapterPosition);
                } else {
                    if (items.get(adapterPosition) != null && items.get(adapterPosition).getExec_time_format_day() != null) {
                        if (!items.get(adapterPosition).getExec_time_format_day().equals(items.get(adapterPosition - 1).getExec_time_format_day())) {
                            drawHeader(c, left, right, view, layoutParams, adapterPosition);
                        }
                    }
                }
            }
        }
    }
}
