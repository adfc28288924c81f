/*
 * Converts between date strings, epoch milliseconds and Unix seconds with SimpleDateFormat, and
 * formats the current date or parts of it. Each call builds its own formatter in the default time
 * zone and locale, so no formatter is shared between calls. Full timestamps use the "yyyy-MM-dd
 * HH:mm:ss" pattern throughout.
 */
package com.syretix.zkjk.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {
    public static Date parseDate(String sdate) {
        SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // On a ParseException the trace is printed and null is returned, so callers must check
            // for null.
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param sdf 这与时间要求完全一致："yyyy-MM-dd HH:mm:ss"
     */
    public static String parseToMillis(String sdf) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unlike parseDate, a ParseException propagates here; the result is epoch milliseconds as
        // a decimal string.
        Date date = format.parse(sdf);
        long millis = date.getTime();
        return String.valueOf(millis);
    }


    /**
     * @param timestamp Unix时间戳（"秒"精度）
     */
    public static String formatUnixTime(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Seconds are scaled to milliseconds, e.g. 60 becomes 60000.
        return sdf.format(new java.util.Date(timestamp * 1000L));
    }

    // 获取当前日期
    public static String formatCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    // 格式化日期时间
    public static String formatDateTime(long time) {
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    // 格式化日期
    public static String formatDate(long time) {
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dt);
    }

    /**
     * 获取当前号
     */
    public static String getDayOfMonth() {
        // Pattern "d" does not pad, so the 5th gives "5", not "05"; getMonth's "M" behaves the
        // same way.
        return new SimpleDateFormat("d").format(new Date());
    }

    /**
     * 格式化cameraTime，如–> "22/APR/17 11:20:09"
     *
     * @param cameraTime 如：2017-04-20 22:25:37 123 242
     */
    public static String formatDisplayDate(String cameraTime) {
        System.out.println(cameraTime + " getEDategetEDategetEDate  ");
        String[] split = cameraTime.split(" ");
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns a Date instead of throwing on success;
        // Date.toString renders it as day name, month, day, time, zone and year separated by
        // spaces.
        String str = sdf.parse(split[0], pos).toString();
        String[] split2 = str.split(" ");
        // For "2017-04-20 22:25:37 123 242": split[1] is "22:25:37" and toString gives "Thu Apr 20
        // 00:00:00 <zone> 2017", so the result is "20/APR/17 22:25:37"; the parts after the time
        // are dropped.
        return split2[2] + "/" + split2[1].toUpperCase() + "/" + split2[5].substring(2, 4) + " " + split[1];
    }

    // 格式化时长
    public static String formatDuration(long time) {
        long sec = time / 1000 % 60;
        long min = time / 1000 % 3600 / 60;
        // For 3,723,000 ms: sec = 3723 % 60 = 3, min = 123 / 60 = 2, h = 1, giving "01:02:03".
        long h = time / 1000 / 3600;
        String second = "00" + sec;
        second = second.substring(second.length() - 2);
        String minute = "00" + min;
        minute = minute.substring(minute.length() - 2);
        String hour = "00" + h;
        // Prefixing "00" and keeping the last two characters pads each field to two digits; an
        // hour count of 100 or more keeps only its last two digits.
        hour = hour.substring(hour.length() - 2);

        return hour + ":" + minute + ":" + second;
    }
    
    /** 获取当前月份 */  
    public static String getMonth() {  
        SimpleDateFormat sdf = new SimpleDateFormat("M");  
        return sdf.format(new java.util.Date());  
    }

    // 获取当前日期
    public static String formatNowDate() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dt);
    }

    // 获取当时时间
    public static String formatNowDateTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    /** 获取当前系统时间 */
    public static String formatNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date());
    }
    
	/**
	 * 返回两个时间点相隔秒数
	 * @param start "yyyy-MM-dd HH:mm:ss"
	 * @param end "yyyy-MM-dd HH:mm:ss"
	 */
    public static String secondsBetween(String start, String end) {
		Date startDate = null;
		Date endDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			startDate = sdf.parse(start);
			endDate = sdf.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		// E.g. "…00:00:00" to "…00:01:30" is 90000 ms, returned as "90"; an end earlier than the
		// start gives a negative number.
		return String.valueOf((endDate.getTime()-startDate.getTime())/1000);
    }

	public static String getYear() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(new java.util.Date());
	}
}
