// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service):
// keeps the app's handlers, registers by giving this install a device token made on the device (a random
// UUID kept in SharedPreferences), keeps the enabled flag and the aliases locally. No message arrives from
// outside; a message is handed to the app by calling its handlers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "sdk_umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ALIAS_PREFIX = "alias_";

    private static PushAgent instance;

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile UmengMessageHandler messageHandler;
    private volatile UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Reports this install's device token, made once and then kept. The callback runs on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (this) {
            String stored = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_TOKEN, stored).apply();
            }
            token = stored;
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean enabled, final IUmengCallback callback) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** Binds an alias of the given type to this device; one alias is kept per type. */
    public void addAlias(final String alias, final String aliasType, final UTrack.ICallBack callback) {
        final boolean ok = alias != null && !alias.isEmpty() && aliasType != null && !aliasType.isEmpty();
        if (ok) {
            prefs.edit().putString(KEY_ALIAS_PREFIX + aliasType, alias).apply();
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(ok, ok ? alias : "alias or alias type is empty");
                }
            });
        }
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }
}
