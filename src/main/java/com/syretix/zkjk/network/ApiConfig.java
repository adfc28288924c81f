package com.syretix.zkjk.network;

public class ApiConfig {

    public static final String signKey = "YOUR_SIGN_KEY";

    /**
     * SignInterceptor signs only requests whose URL contains this base.
     */
    public static final String apiBaseUrl = "https://api.healthapp.example/";
    public static final String h5BaseUrl = "https://h5.healthapp.example/";
    public static final String defaultApiUrl = "https://api.healthapp.example/";
}
