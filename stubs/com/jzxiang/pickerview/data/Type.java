// Stand-in for jzxiang TimePickerDialog's Type (com.jzxiang.pickerview, not served): which wheels
// the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour, minute */
    ALL,
    /** year, month, day */
    YEAR_MONTH_DAY
}
