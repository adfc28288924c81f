package com.rentario.lib_common;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * Gives code that has no Context at hand the running Application.
 */
public final class AppGlobals {

    private AppGlobals() {
    }

    /**
     * The process's Application, as the framework's ActivityThread knows it now (not kept: a test host
     * starts a new Application for each test).
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            Method currentApplication = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication");
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
