package com.syretix.zkjk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.haibin.calendarview.Calendar;
import com.syretix.zkjk.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sharing a page to WeChat through the share SDK, the session token, and a few date helpers the
 * screens share.
 */
public final class ShareUtils {

    private static final String DEFAULT_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private ShareUtils() {
    }

    /**
     * The token of the signed-in user as stored at login ("" when nobody is signed in).
     */
    public static String getToken() {
        Object token = SharedPrefs.get(Utils.getApp(), Constants.KEY_TOKEN, "");
        return token == null ? "" : (String) token;
    }

    /**
     * Opens the share board for a link with a title; the app icon is the thumbnail.
     */
    public static void shareWebPage(Activity activity, String url, String title) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        open(activity, web);
    }

    /**
     * Opens the share board for a link with title, description and a thumbnail image URL (the app icon
     * when the URL is empty).
     */
    public static void shareWebPageWithThumb(Activity activity, String url, String thumbUrl, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(TextUtils.isEmpty(thumbUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, thumbUrl));
        open(activity, web);
    }

    private static void open(Activity activity, UMWeb web) {
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(SHARE_LISTENER)
                .open();
    }

    private static final UMShareListener SHARE_LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享已取消");
        }
    };

    /**
     * Formats a time given in seconds since the epoch with the pattern, or as
     * "yyyy-MM-dd HH:mm:ss" when the pattern is null.
     */
    public static String formatTimestamp(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? DEFAULT_TIME_PATTERN : pattern, Locale.getDefault());
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * Midnight of the first day of the month that holds the given time, in milliseconds.
     */
    public static long getMonthStartMillis(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A calendar-view day (month 1..12) carrying one mark of the given type, colour and text.
     */
    public static Calendar createCalendarScheme(int year, int month, int day, int type, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(type, color, text);
        return calendar;
    }
}
