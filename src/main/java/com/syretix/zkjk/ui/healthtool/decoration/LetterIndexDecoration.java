/*
 * Draws alphabetical group headers for a RecyclerView of FoodClassListItem. getItemOffsets opens a
 * headerHeight gap above position 0 and above each item whose letters differ from the previous
 * item's. onDraw paints a grey band with those letters into that gap, and onDrawOver pins a header
 * for the first visible item's group at the top. The drawing methods share one Paint and Rect and
 * set the color before each draw, and every method indexes items by layout position, so the list
 * must match the adapter's order.
 */
package com.syretix.zkjk.ui.healthtool.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.syretix.zkjk.net.respance.FoodClassListItem;

import java.util.List;

/**
 * @Description: 按首字母分组的列表标题及顶部悬浮标题
 */
public class LetterIndexDecoration extends RecyclerView.ItemDecoration {
    private int letterTextSize;
    private int headerBackgroundColor = 0xFFF5F5F5;
    private int letterTextColor = 0xFF929292;
    private int stickyTextColor = 0xFF18ADBF;
    /**
     * Pixel height of each header band, used both as the reserved offset and as the painted height
     * so the two stay aligned.
     */
    private int headerHeight;
    private Paint paint;
    private Rect textBounds;
    private List<FoodClassListItem> items;

    public LetterIndexDecoration(Context context, List<FoodClassListItem> items) {
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        // Converts 34dp to pixels; at density 2.0 this gives 68px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, context.getResources().getDisplayMetrics());
        letterTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        paint.setTextSize(letterTextSize);
        paint.setAntiAlias(true);
    }

    /**
     * The band runs from headerHeight above the child's top margin down to that margin, which is
     * exactly the gap getItemOffsets reserved.
     */
    private void drawHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // A null or empty list, or an item without letters, draws nothing.
        if ( items==null||items.size()==0||items.get(position).getLetters()==null) {
            return;
        }
        paint.setColor(headerBackgroundColor);
        canvas.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(letterTextColor);
        paint.getTextBounds(items.get(position).getLetters(), 0, items.get(position).getLetters().length(), textBounds);

        // The baseline sits half the band minus half the text height above the gap's bottom; with
        // a 68px band and 20px text it lands 24px above the child, centering the glyphs
        // vertically.
        canvas.drawText(items.get(position).getLetters(), child.getPaddingLeft()+ SizeUtils.dp2px(15.0F), child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A position of -1 leaves outRect at the zero offsets set by super.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (pos > -1) {
            if (pos == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // With letters A, A, B, positions 0 and 2 get a gap; a null previous value never
                // equals non-null letters, so that item also gets one.
                if (items.get(pos) != null && items.get(pos).getLetters() != null && !items.get(pos).getLetters().equals(items.get(pos - 1).getLetters())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else  {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int position = params.getViewLayoutPosition();

            if (position > -1) {
                if (position == 0) {
                    drawHeader(canvas, left, right, child, params, position);
                } else {
                    // This test has to match getItemOffsets, otherwise a band would be painted
                    // over an item that has no gap.
                    if (items.get(position).getLetters() != null && !items.get(position).getLetters().equals(items.get(position-1).getLetters())) {
                        drawHeader(canvas, left, right, child, params, position);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, final RecyclerView parent, RecyclerView.State state) {
        if (items != null&&items.size()!=0) {
            // The cast requires the RecyclerView to use a LinearLayoutManager.
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            String tag = items.get(position).getLetters();
            if (tag == null) {
                return;
            }
            View child = parent.findViewHolderForLayoutPosition(position).itemView;
            boolean flag = false;

            // Push the sticky header up while the next group's header scrolls in
            if ((position + 1) < items.size() && tag != null && !tag.equals(items.get(position + 1).getLetters()) && child.getHeight() + child.getTop() < headerHeight) {
                // The save is paired with the restore below through flag, so the translation
                // affects only this header.
                canvas.save();
                flag = true;

                // The offset is negative once the item's bottom rises above the band. With height
                // 100, top -50 and a 68px band, the header shifts up by 18px.
                canvas.translate(0, child.getHeight() + child.getTop() - headerHeight);
            }
            paint.setColor(headerBackgroundColor);
            // Drawn at the parent's padded top regardless of scroll, so it covers the first
            // group's own band.
            canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
            paint.setColor(stickyTextColor);
            paint.getTextBounds(tag, 0, tag.length(), textBounds);
            canvas.drawText(tag, child.getPaddingLeft()+ SizeUtils.dp2px(15.0F), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
            if (flag) {
                canvas.restore();
            }
        }
    }
}
