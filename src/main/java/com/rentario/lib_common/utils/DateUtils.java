/*
 * Formats epoch-millisecond timestamps and Date objects into fixed-pattern strings, and shifts
 * Dates by days or months. Seven shared static SimpleDateFormat fields hold the patterns. The
 * outer static methods forward to the single DateHelper instance Companion, which reads those
 * fields back through the DateUtils getters, so calling a setter changes the output of every later
 * call that uses that pattern. Most formatting methods catch exceptions and return an empty
 * string, and each date calculation builds a fresh Calendar in the default time zone.
 */
package com.rentario.lib_common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日期类型、字符串转换，以及其他一些通用的日期计算方法。
 */
public final class DateUtils {

    /**
     * The single DateHelper instance that every static wrapper below forwards to. It is created
     * before the format fields are initialised, which works only because the DateHelper
     * constructor reads none of them.
     */
    public static final DateHelper Companion = new DateHelper();

    /**
     * Each getter returns the live shared object, so changing its pattern or time zone through the
     * returned reference affects every caller.
     */
    public static final SimpleDateFormat getHourMinuteFormat() {
        return hourMinuteFormat;
    }

    public static final SimpleDateFormat getMonthDayFormat() {
        return monthDayFormat;
    }

    public static final SimpleDateFormat getMonthDayChinaFormat() {
        return monthDayChinaFormat;
    }

    public static final SimpleDateFormat getMonthDayTimeChinaFormat() {
        return monthDayTimeChinaFormat;
    }

    public static final SimpleDateFormat getYearMonthDayFormat() {
        return yearMonthDayFormat;
    }

    public static final SimpleDateFormat getYearMonthDayChinaFormat() {
        return yearMonthDayChinaFormat;
    }

    public static final SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    /**
     * Each setter replaces the shared format for the whole process. A null is accepted here; later
     * format calls on it then throw NullPointerException. The try-wrapped methods turn that into
     * an empty string, while methods without a catch let it reach the caller.
     */
    public static final void setHourMinuteFormat(SimpleDateFormat hourMinuteFormat) {
        DateUtils.hourMinuteFormat = hourMinuteFormat;
    }

    public static final void setMonthDayFormat(SimpleDateFormat monthDayFormat) {
        DateUtils.monthDayFormat = monthDayFormat;
    }

    public static final void setMonthDayChinaFormat(SimpleDateFormat monthDayChinaFormat) {
        DateUtils.monthDayChinaFormat = monthDayChinaFormat;
    }

    public static final void setMonthDayTimeChinaFormat(SimpleDateFormat monthDayTimeChinaFormat) {
        DateUtils.monthDayTimeChinaFormat = monthDayTimeChinaFormat;
    }

    public static final void setYearMonthDayFormat(SimpleDateFormat yearMonthDayFormat) {
        DateUtils.yearMonthDayFormat = yearMonthDayFormat;
    }

    public static final void setYearMonthDayChinaFormat(SimpleDateFormat yearMonthDayChinaFormat) {
        DateUtils.yearMonthDayChinaFormat = yearMonthDayChinaFormat;
    }

    public static final void setDateTimeFormat(SimpleDateFormat dateTimeFormat) {
        DateUtils.dateTimeFormat = dateTimeFormat;
    }

    /**
     * Each pattern is built with the default locale and time zone when the class loads; this one
     * renders to minute precision.
     */
    @NotNull
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @NotNull
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    @NotNull
    private static SimpleDateFormat yearMonthDayChinaFormat = new SimpleDateFormat("yyyy年 MM月 dd日");

    @NotNull
    private static SimpleDateFormat monthDayTimeChinaFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    @NotNull
    private static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");


    @NotNull
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    @NotNull
    private static SimpleDateFormat monthDayChinaFormat = new SimpleDateFormat("MM月dd日");

    /**
     * The static wrappers from here down add no logic of their own; each returns exactly what the
     * DateHelper method of the same name returns.
     */
    @Nullable
    public static final String getCurrentDate() {
        return Companion.getCurrentDate();
    }

    @Nullable
    public static final String formatDate(@Nullable Long curDate) {
        return Companion.formatDate(curDate);
    }

    @Nullable
    public static final String getCurrentChinaDate() {
        return Companion.getCurrentChinaDate();
    }

    @NotNull
    public static final String formatChinaDate(long curDate) {
        return Companion.formatChinaDate(curDate);
    }

    @Nullable
    public static final String getCurrentDateTime() {
        return Companion.getCurrentDateTime();
    }

    @Nullable
    public static final String formatDateTime(@Nullable Long curDate) {
        return Companion.formatDateTime(curDate);
    }

    @Nullable
    public static final String formatDuration(long mss) {
        return Companion.formatDuration(mss);
    }

    @Nullable
    public static final String formatWithWeekday(@NotNull Date date) {
        return Companion.formatWithWeekday(date);
    }

    @NotNull
    public static final Date minusDays(@NotNull Date date, int days) {
        return Companion.minusDays(date, days);
    }

    @NotNull
    public static final Date minusMonths(@NotNull Date date, int months) {
        return Companion.minusMonths(date, months);
    }

    @NotNull
    public static final String formatCountdown(long endTime, @NotNull String tips) {
        return Companion.formatCountdown(endTime, tips);
    }

    @NotNull
    public static final Date plusDays(@NotNull Date date, int days) {
        return Companion.plusDays(date, days);
    }

    @NotNull
    public static final Date addMonths(@NotNull Date date, int months, boolean subDay) {
        return Companion.addMonths(date, months, subDay);
    }

    @Nullable
    public static final String formatRelativeDate(long time) {
        return Companion.formatRelativeDate(time);
    }

    @Nullable
    public static final String getCurrentFullDateTime() {
        return Companion.getCurrentFullDateTime();
    }

    @Nullable
    public static final String formatFullDateTime(@Nullable Long curDate) {
        return Companion.formatFullDateTime(curDate);
    }

    @Nullable
    public static final String getCurrentMonthDay() {
        return Companion.getCurrentMonthDay();
    }

    @Nullable
    public static final String formatMonthDay(@Nullable Long curDate) {
        return Companion.formatMonthDay(curDate);
    }


    /**
     * Holds the actual logic. Its format getters and setters proxy the outer static fields instead
     * of keeping copies, so both classes always see the same format objects.
     */
    public static final class DateHelper {
        private DateHelper() {
        }

        /**
         * 年-月-日
         */
        @Nullable
        @JvmStatic
        public final String getCurrentDate() {
            try {
                // The long is boxed and passed to DateFormat.format(Object), which accepts a
                // Number as epoch milliseconds. The catch falls back to an empty string.
                return getYearMonthDayFormat().format(System.currentTimeMillis());
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        public final @Nullable String formatDate(@Nullable Long curDate) {
            try {
                // curDate is read as epoch milliseconds. A null Long is neither a Date nor a
                // Number, so format throws IllegalArgumentException and the method returns an
                // empty string.
                return getYearMonthDayFormat().format(curDate);
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        @Nullable
        public final String getCurrentChinaDate() {
            try {
                return getYearMonthDayChinaFormat().format(System.currentTimeMillis());
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        public final @NotNull String formatChinaDate(long curDate) {
            String str = "";
            try {
                str = getYearMonthDayChinaFormat().format(curDate);
                // The null check cannot fail for a normal format result. Any exception from
                // formatting is still mapped to an empty string, so the method keeps its NotNull
                // contract.
                Intrinsics.checkNotNullExpressionValue(str, "yMdFormatChina.format(curDate)");
            } catch (Exception e) {
                str = "";
            }
            return str;
        }

        @JvmStatic
        public final @Nullable String getCurrentDateTime() {
            try {
                return getDateTimeFormat().format(Long.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        public final @Nullable String formatDateTime(@Nullable Long curDate) {
            try {
                // Unlike formatDate, this input is read as seconds. Null becomes 0, which is the
                // epoch in the default zone, and the value is multiplied by 1000, so 90 is
                // formatted as 90,000 ms after the epoch.
                long d = curDate != null ? curDate : 0;
                return getDateTimeFormat().format(d * 1000);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 格式化成时长  00:00
         */
        @JvmStatic
        @Nullable
        public final String formatDuration(long mss) {
            String DateTimes;
            // 先换算成秒再截成 int
            int totalSeconds = (int) (mss / 1000);
            // Minutes are not wrapped into hours, so the minute part can exceed two digits.
            // 125,000 ms gives 125 s, which is 2 min and 5 s, or "02:05". 3,725,000 ms gives
            // "62:05".
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;

            // The four branches zero-pad minutes and seconds independently, each to two digits,
            // whenever the value is below 10.
            if (minutes < 10) {
                if(seconds < 10){
                    DateTimes = "0"+ minutes + ":0" + seconds;
                }else{
                    DateTimes = "0"+ minutes + ":" + seconds;
                }
            } else {
                if(seconds < 10){
                    DateTimes =  minutes + ":0" + seconds;
                }else{
                    DateTimes =  minutes + ":" + seconds;
                }
            }
            return DateTimes;
        }

        @JvmStatic
        @Nullable
        public final String formatWithWeekday(@NotNull Date date) {
            Intrinsics.checkNotNullParameter(date, "date");
            try {
                // Joins the MM月dd日 text and the weekday label from formatDateWithWeekday with one
                // space between them. Any exception yields an empty string.
                return getMonthDayChinaFormat().format(date.getTime()) + " " + formatDateWithWeekday(date);
            } catch (Exception e) {
                return "";
            }
        }


        @NotNull
        public final String formatDateWithWeekday(@Nullable Date date) {
            String[] weekDays = new String[]{"周天", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(date);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives
            // array indexes 0 to 6, with Sunday's label first.
            int wday = cal.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDays[wday];
        }

        /**
         * These accessors, and the setters after them, only forward to the DateUtils static
         * fields, so there is one set of formats no matter which class is used.
         */
        @NotNull
        public final SimpleDateFormat getYearMonthDayFormat() {
            return DateUtils.getYearMonthDayFormat();
        }

        @NotNull
        public final SimpleDateFormat getYearMonthDayChinaFormat() {
            return DateUtils.getYearMonthDayChinaFormat();
        }

        @NotNull
        public final SimpleDateFormat getDateTimeFormat() {
            return DateUtils.getDateTimeFormat();
        }

        @NotNull
        public final SimpleDateFormat getHourMinuteFormat() {
            return DateUtils.getHourMinuteFormat();
        }

        @NotNull
        public final SimpleDateFormat getMonthDayFormat() {
            return DateUtils.getMonthDayFormat();
        }

        @NotNull
        public final SimpleDateFormat getMonthDayChinaFormat() {
            return DateUtils.getMonthDayChinaFormat();
        }

        @NotNull
        public final SimpleDateFormat getMonthDayTimeChinaFormat() {
            return DateUtils.getMonthDayTimeChinaFormat();
        }

        public final void setHourMinuteFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setHourMinuteFormat(format);
        }

        public final void setMonthDayFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setMonthDayFormat(format);
        }

        public final void setMonthDayChinaFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setMonthDayChinaFormat(format);
        }

        public final void setMonthDayTimeChinaFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setMonthDayTimeChinaFormat(format);
        }

        public final void setYearMonthDayFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setYearMonthDayFormat(format);
        }

        public final void setYearMonthDayChinaFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setYearMonthDayChinaFormat(format);
        }

        public final void setDateTimeFormat(@NotNull SimpleDateFormat format) {
            DateUtils.setDateTimeFormat(format);
        }


        @JvmStatic
        @NotNull
        public final Date minusDays(@NotNull Date date, int days) {
            Intrinsics.checkNotNullParameter(date, "date");
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(date);
            // The days are negated, and Calendar.add carries over month and year boundaries. For
            // example, three days back from the 2nd of a month lands on the second-last day of the
            // previous month.
            cal.add(Calendar.DAY_OF_MONTH, -days);
            Date time = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            return time;
        }


        @JvmStatic
        @NotNull
        public final Date minusMonths(@NotNull Date date, int months) {
            Intrinsics.checkNotNullParameter(date, "date");
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(date);
            // Subtracting months clamps the day to the length of the target month. One month back
            // from the 31st, into a 30-day month, gives the 30th.
            cal.add(Calendar.MONTH, -months);
            Date time = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            return time;
        }


        @JvmStatic
        @NotNull
        public final String formatCountdown(long endTime, @NotNull String tips) {
            Intrinsics.checkNotNullParameter(tips, "tips");
            long diffTime = endTime - System.currentTimeMillis();
            // When the end time has been reached or passed, diffTime is zero or negative and the
            // caller's tips text is returned unchanged.
            if (diffTime > 0L) {
                // Splits the remaining milliseconds into whole hours, then leftover minutes, then
                // leftover seconds, and drops any leftover milliseconds. Hours are not wrapped
                // into days: 3,723,000 ms becomes "01:02:03", and 100 hours shows as "100:00:00".
                int hours = (int) (diffTime / (1000L * 60 * 60));
                int minutes = (int) (diffTime % (1000L * 60 * 60) / (1000L * 60));
                int seconds = (int) (diffTime % (1000L * 60) / 1000L);
                tips = (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
            }
            return tips;
        }


        @JvmStatic
        @NotNull
        public final Date plusDays(@NotNull Date date, int days) {
            Intrinsics.checkNotNullParameter(date, "date");
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, days);
            Date time = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            return time;
        }


        @JvmStatic
        @NotNull
        public final Date addMonths(@NotNull Date date, int months, boolean subDay) {
            Intrinsics.checkNotNullParameter(date, "date");
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(date);
            // Adding months clamps the day to the length of the target month, and subDay then
            // steps back one more day. The 15th plus one month with subDay gives the 14th of the
            // next month. The 31st plus one month into a 30-day month gives the 30th, then the
            // 29th.
            cal.add(Calendar.MONTH, months);
            if (subDay) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            Date time = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            return time;
        }


        @JvmStatic
        @Nullable
        public final String formatRelativeDate(long time) {
            // Both instants are reduced to yyyy-MM-dd strings, so equal strings mean the same
            // calendar day in the default zone. This works only while the shared
            // yearMonthDayFormat keeps whole-day granularity.
            String curNow = getYearMonthDayFormat().format(time);
            Intrinsics.checkNotNullExpressionValue(curNow, "yMdFormat.format(time)");
            String curDay = getYearMonthDayFormat().format(System.currentTimeMillis());
            Intrinsics.checkNotNullExpressionValue(curDay, "yMdFormat.format(System.currentTimeMillis())");
            if (Intrinsics.areEqual(curNow, curDay)) {
                // For a timestamp on the same calendar day as now, only the HH:mm time is
                // returned.
                return getHourMinuteFormat().format(time);
            }

            Date curDate = new Date(time);
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "calendar");
            cal.setTime(curDate);
            // The calendar is moved one day after the timestamp; if that matches today, the
            // timestamp was yesterday. Future timestamps and anything older than two days fall
            // through to the MM月dd日 HH:mm form. This method has no try/catch, so an exception from
            // a replaced or null shared format reaches the caller.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String dateBeforYestoday = getYearMonthDayFormat().format(cal.getTime());
            Intrinsics.checkNotNullExpressionValue(dateBeforYestoday, "yMdFormat.format(calendar.time)");
            if (Intrinsics.areEqual(dateBeforYestoday, curDay)) {
                // The result is a fixed prefix label followed by HH:mm, with no separator between
                // them.
                return "昨天" + getHourMinuteFormat().format(time);
            }

            // The calendar keeps its earlier one-day shift, so this second add puts it two days
            // after the timestamp, which checks for the day before yesterday.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dateBeforYestoday = getYearMonthDayFormat().format(cal.getTime());
            Intrinsics.checkNotNullExpressionValue(dateBeforYestoday, "yMdFormat.format(calendar.time)");
            if (Intrinsics.areEqual(dateBeforYestoday, curDay)) {
                return "前天" + getHourMinuteFormat().format(time);
            }
            return getMonthDayTimeChinaFormat().format(time);

        }


        @NotNull
        public final String formatYearMonthDay(int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, as in Calendar.MONTH, so 1 is added. monthOfYear 0 with
            // dayOfMonth 5 produces "01-05" after the year and a dash. Only month and day are
            // zero-padded; the year is printed as given.
            int month = monthOfYear + 1;
            String dayStr = (month < 10 ? "0" + month : "" + String.valueOf(month)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + String.valueOf(dayOfMonth));
            return year + "-" + dayStr;
        }

        @JvmStatic
        @Nullable
        public final String getCurrentFullDateTime() {
            try {
                // Despite its name, this formats only hours and minutes (HH:mm) of the current
                // instant, using the shared hourMinuteFormat.
                return getHourMinuteFormat().format(System.currentTimeMillis());
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        @Nullable
        public final String formatFullDateTime(@Nullable Long curDate) {
            try {
                // curDate is read as epoch milliseconds and rendered as HH:mm. A null value makes
                // format throw, which yields an empty string.
                return getHourMinuteFormat().format(curDate);
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        @Nullable
        public final String getCurrentMonthDay() {
            try {
                // Renders the current instant as MM-dd through the shared monthDayFormat, or an
                // empty string if formatting throws.
                return getMonthDayFormat().format(System.currentTimeMillis());
            } catch (Exception e) {
                return "";
            }
        }

        @JvmStatic
        @Nullable
        public final String formatMonthDay(@Nullable Long curDate) {
            try {
                // Handles null and exceptions the same way as formatDate, but produces MM-dd
                // output through the shared monthDayFormat.
                return getMonthDayFormat().format(curDate);
            } catch (Exception e) {
                return "";
            }
        }

    }


}
