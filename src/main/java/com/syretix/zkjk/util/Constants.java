package com.syretix.zkjk.util;

/**
 * Keys shared by the screens: SharedPrefs entries (login data, bound devices) and Intent extras.
 */
public final class Constants {

    /* SharedPrefs: the signed-in account */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "username";

    /* SharedPrefs: the bound step band (its address, "" when none) */
    public static final String KEY_SPORT_DEVICE_BIND = "sport_device_bind";

    /* Intent extras: the article, video or event to open, and which kind it is (1, 2 or 3) */
    public static final String KEY_INFORMATION_ID = "information_id";
    public static final String KEY_INFORMATION_TYPE = "information_type";

    /* Intent extras: an event sign-up being made or changed */
    public static final String KEY_ACTIVITY_SUBMIT_ID = "activity_submit_id";
    public static final String KEY_ACTIVITY_SUBMIT_NUM = "activity_submit_num";
    public static final String KEY_ACTIVITY_SUBMIT_STATE = "activity_submit_state";
    public static final String KEY_ACTIVITY_SUBMIT_DATA = "activity_submit_data";
    public static final String KEY_ACTIVITY_SUBMIT_TIME = "activity_submit_time";
    public static final String KEY_SIGN_IN_ATTRIBUTE = "sign_in_attribute";

    private Constants() {
    }
}
