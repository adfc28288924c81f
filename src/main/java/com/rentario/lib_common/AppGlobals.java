package com.rentario.lib_common;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * Gives code that has no Context at hand the running Application.
 */
public final class AppGlobals {
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    private AppGlobals() {
    }

    /**
     * The process's Application, as the framework's ActivityThread knows it; looked up once.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        if (application == null) {
            try {
                Method currentApplication = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication");
                application = (Application) currentApplication.invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("No application is running", e);
            }
        }
        return application;
    }
}
