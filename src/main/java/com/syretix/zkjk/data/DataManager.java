package com.syretix.zkjk.data;

import com.syretix.zkjk.network.HttpClient;

/**
 * Entry point the health tools use to get Retrofit services. It hands out services of the app's
 * one Retrofit client (HttpClient), so they share its interceptors (common params, sign, error
 * codes) and base URL.
 */
public class DataManager {

    private static volatile DataManager instance;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return HttpClient.getInstance().createService(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }
}
