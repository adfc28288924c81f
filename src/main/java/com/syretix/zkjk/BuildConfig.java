package com.syretix.zkjk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.syretix.zkjk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "product";
    public static final int VERSION_CODE = 137;
    public static final String VERSION_NAME = "1.3.7";
    public static final String API_BASE_URL = "http://api.app.example/";
    public static final String H5_BASE_URL = "http://h5.app.example/";
    public static final int SDK_APP_ID = 0;
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
}
