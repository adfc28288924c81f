// Stand-in for huanghaibin CalendarView (com.haibin.calendarview, not served): a weekday bar over a
// month pager and a week pager (weeks start on Sunday, range 1971-01 .. 2055-12). Days drawn with
// their marks from setSchemeDate: a filled circle in the scheme colour, or a ring of it around the
// colour of a type-1 scheme. Tapping a day selects it and calls OnCalendarSelectListener; paging
// reports OnMonthChangeListener / OnWeekChangeListener. Which pager shows is left to the caller.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private final int rowHeight;
    private final MonthViewPager monthViewPager;
    private final WeekViewPager weekViewPager;
    private final java.util.Calendar firstWeekStart;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private int reportedYear;
    private int reportedMonth;
    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach LinearLayout here, and this stub reads none of its own attributes. The
     * library's CalendarView takes its year range, week start, colours and day-view classes from
     * XML attributes, so an XML setting that changes the library's calendar has no effect on this
     * stub.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = dp(44);

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF666666);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(text, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        firstWeekStart = day(MIN_YEAR, 1, 1);
        firstWeekStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - firstWeekStart.get(java.util.Calendar.DAY_OF_WEEK));

        monthViewPager = new MonthViewPager(context, rowHeight);
        monthViewPager.setAdapter(new CalendarPagerAdapter(true));
        addView(monthViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekViewPager = new WeekViewPager(context, rowHeight);
        weekViewPager.setAdapter(new CalendarPagerAdapter(false));
        weekViewPager.setVisibility(GONE);
        addView(weekViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        selected = today();
        reportedYear = selected.getYear();
        reportedMonth = selected.getMonth();
        monthViewPager.setCurrentItem(monthIndex(selected.getYear(), selected.getMonth()), false);
        weekViewPager.setCurrentItem(weekIndex(selected), false);

        monthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reportMonth(MIN_YEAR + position / 12, position % 12 + 1);
            }
        });
        weekViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<Calendar> week = weekDays(position);
                if (weekChangeListener != null) {
                    weekChangeListener.onWeekChange(week);
                }
                reportMonth(week.get(0).getYear(), week.get(0).getMonth());
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    /** Replaces the marks; keys are Calendar.toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) {
            schemes.putAll(mSchemeDates);
        }
        redraw();
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public WeekViewPager getWeekViewPager() {
        return weekViewPager;
    }

    /** Selects today, turns both pagers to it and reports the selection as not from a tap. */
    public void scrollToCurrent() {
        selected = today();
        monthViewPager.setCurrentItem(monthIndex(selected.getYear(), selected.getMonth()), false);
        weekViewPager.setCurrentItem(weekIndex(selected), false);
        redraw();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    private void onDayClick(Calendar calendar) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        if (monthViewPager.getVisibility() == VISIBLE) {
            monthViewPager.setCurrentItem(monthIndex(calendar.getYear(), calendar.getMonth()), true);
        }
        weekViewPager.setCurrentItem(weekIndex(calendar), weekViewPager.getVisibility() == VISIBLE);
        redraw();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void reportMonth(int year, int month) {
        if (year == reportedYear && month == reportedMonth) {
            return;
        }
        reportedYear = year;
        reportedMonth = month;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void redraw() {
        invalidateDays(monthViewPager);
        invalidateDays(weekViewPager);
    }

    private static void invalidateDays(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateDays(group.getChildAt(i));
            }
        }
    }

    private static int monthIndex(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private int weekIndex(Calendar calendar) {
        long days = Math.round((calendar.getTimeInMillis() - firstWeekStart.getTimeInMillis()) / 86400000.0);
        return (int) (days / 7);
    }

    private List<Calendar> weekDays(int weekIndex) {
        java.util.Calendar cursor = (java.util.Calendar) firstWeekStart.clone();
        cursor.add(java.util.Calendar.DAY_OF_MONTH, weekIndex * 7);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(toCalendar(cursor));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static List<Calendar> monthDays(int year, int month) {
        java.util.Calendar cursor = day(year, month, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add(toCalendar(cursor));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static java.util.Calendar day(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private static Calendar toCalendar(java.util.Calendar source) {
        Calendar calendar = new Calendar();
        calendar.setYear(source.get(java.util.Calendar.YEAR));
        calendar.setMonth(source.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(source.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static Calendar today() {
        return toCalendar(java.util.Calendar.getInstance());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class CalendarPagerAdapter extends PagerAdapter {
        private final boolean months;

        CalendarPagerAdapter(boolean months) {
            this.months = months;
        }

        @Override
        public int getCount() {
            int monthCount = (MAX_YEAR - MIN_YEAR + 1) * 12;
            if (months) {
                return monthCount;
            }
            java.util.Calendar end = day(MAX_YEAR, 12, 31);
            long days = Math.round((end.getTimeInMillis() - firstWeekStart.getTimeInMillis()) / 86400000.0);
            return (int) (days / 7) + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int month = months ? position % 12 + 1 : 0;
            List<Calendar> days = months ? monthDays(MIN_YEAR + position / 12, month) : weekDays(position);
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(VERTICAL);
            for (int row = 0; row < days.size() / 7; row++) {
                LinearLayout line = new LinearLayout(getContext());
                for (int col = 0; col < 7; col++) {
                    Calendar calendar = days.get(row * 7 + col);
                    boolean inMonth = !months || calendar.getMonth() == month;
                    line.addView(new DayView(getContext(), calendar, inMonth), new LayoutParams(0, rowHeight, 1f));
                }
                page.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Every day cell is drawn the fixed way below in this stub. In the library, how days look
     * comes from the month and week view classes named in its XML attributes.
     */
    private class DayView extends View {
        private final Calendar calendar;
        private final boolean inMonth;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context, final Calendar calendar, boolean inMonth) {
            super(context);
            this.calendar = calendar;
            this.inMonth = inMonth;
            setContentDescription(calendar.toString());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(calendar);
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f - dp(4);
            Calendar mark = schemes.get(calendar.toString());
            boolean isSelected = calendar.equals(selected);
            int textColor = inMonth ? 0xFF333333 : 0xFFCCCCCC;
            if (mark != null && mark.getSchemeColor() != 0) {
                Calendar.Scheme inner = null;
                if (mark.getSchemes() != null) {
                    for (Calendar.Scheme scheme : mark.getSchemes()) {
                        if (scheme.getType() == 1) {
                            inner = scheme;
                        }
                    }
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mark.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, paint);
                if (inner != null) {
                    paint.setColor(inner.getShcemeColor());
                    canvas.drawCircle(cx, cy, radius - dp(2), paint);
                    textColor = mark.getSchemeColor();
                } else {
                    textColor = 0xFFFFFFFF;
                }
            }
            if (isSelected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(2));
                paint.setColor(0xFF18ADBF);
                canvas.drawCircle(cx, cy, radius + dp(2), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
            paint.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }
}
