// Stand-in for CalendarView's WeekViewPager (com.haibin.calendarview, not served): the week pages
// (one row each) of a CalendarView, one page per week of its range.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class WeekViewPager extends ViewPager {
    private final int rowHeight;

    WeekViewPager(Context context, int rowHeight) {
        super(context);
        this.rowHeight = rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
    }
}
