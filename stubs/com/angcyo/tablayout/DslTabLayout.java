// Stand-in for DslTabLayout (com.angcyo.tablayout, not served): a row of tab views (its children,
// from XML or addView) sharing the width; tapping one selects it, marks it selected (highlighted
// text, indicator line under it) and, through the installed ViewPagerDelegate, turns the pager.
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays its children out as an equal-width row, keeps one selected index that recolours text tabs
 * and places a drawn bar under the selected tab, and passes taps on to the installed
 * ViewPagerDelegate.
 */
public class DslTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The colours are fixed and the XML attributes are ignored in this stub, unlike DslTabLayout,
     * which reads tab_select_color and tab_deselect_color.
     */
    private int selectColor = 0xFF18ADBF;
    private int deselectColor = 0xFF666666;
    private int currentItemIndex = -1;
    private ViewPagerDelegate viewPagerDelegate;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(selectColor);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(indexOfChild(child), true, true);
            }
        });
        if (currentItemIndex < 0) {
            currentItemIndex = 0;
        }
        updateTabs();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (currentItemIndex >= getChildCount()) {
            currentItemIndex = getChildCount() - 1;
        }
        updateTabs();
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        this.viewPagerDelegate = delegate;
        if (delegate != null && getChildCount() > 0) {
            setCurrentItem(delegate.getCurrentIndex(), false, false);
        }
    }

    /** Selects tab index; notify passes the change on to the pager. */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int from = currentItemIndex;
        currentItemIndex = index;
        updateTabs();
        if (notify && viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(from, index, from == index, fromUser);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == currentItemIndex;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? selectColor : deselectColor);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentItemIndex < 0 || currentItemIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentItemIndex);
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
