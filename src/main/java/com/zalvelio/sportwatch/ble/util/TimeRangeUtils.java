/*
 * Checks the hour and minute of TimeRange objects, orders two of them within a day, and tests a
 * date string against a pattern.
 */
package com.zalvelio.sportwatch.ble.util;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.action.bpm.entity.TimeRange;

import java.text.ParseException;

public final class TimeRangeUtils {
    private static boolean isValidRange(TimeRange timeRange) {
        if ((timeRange.getHour() < 0) || (timeRange.getHour() > 23)) {
            return false;
        }
        if ((timeRange.getMinute() < 0) || (timeRange.getMinute() > 59)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when range1 is at or before range2 within one day, so equal times count as
     * before unless both are 00:00. A null or out-of-range input gives false. Example: 08:30
     * against 08:15 fails the minute check, while 08:30 against 08:30 passes.
     */
    public static boolean isRangeBefore(TimeRange range1, TimeRange range2) {
        if ((range1 == null) || (range2 == null)) {
            return false;
        }
        if (!isValidRange(range1)) {
            return false;
        }
        if (!isValidRange(range2)) {
            return false;
        }
        // both times at 00:00
        if ((range1.getHour() == range2.getHour()) && (range1.getHour() == 0) && (range1.getMinute() == 0) && (range1.getMinute() == range2.getMinute())) {
            return false;
        }
        if (range1.getHour() > range2.getHour()) {
            return false;
        }
        if ((range1.getHour() == range2.getHour()) && (range1.getMinute() > range2.getMinute())) {
            return false;
        }
        return true;
    }

    public static boolean isValidDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        boolean isValid = true;
        try {
            // parse matches from the start of the string and ignores any trailing text, and the
            // format is lenient by default, so 241399 passes yyMMdd because the overflowing month
            // and day roll over.
            ByteUtils.createDateFormat(format).parse(date);
        }
        catch (ParseException error) {
            error.printStackTrace();
            isValid = false;
        }
        return isValid;
    }
}
