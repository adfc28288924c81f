// Stand-in for CalendarView's MonthViewPager (com.haibin.calendarview, not served): the month pages
// (six week rows each) of a CalendarView, one page per month of its range.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class MonthViewPager extends ViewPager {
    private final int rowHeight;

    MonthViewPager(Context context, int rowHeight) {
        super(context);
        this.rowHeight = rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(rowHeight * 6, View.MeasureSpec.EXACTLY));
    }
}
