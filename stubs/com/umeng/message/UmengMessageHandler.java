// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service):
// the handler a push message is given to. dealWithNotificationMessage shows the message as a system
// notification that opens the app.
package com.umeng.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syretix.zkjk.R;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String CHANNEL_ID = "sdk_umeng_push";

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    app.getString(R.string.sdk_push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(app, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int id = msg.msg_id != null ? msg.msg_id.hashCode() : (int) System.currentTimeMillis();
        try {
            NotificationManagerCompat.from(app).notify(id, builder.build());
        } catch (SecurityException e) {
            // Notifications are not allowed for this app (no POST_NOTIFICATIONS grant): nothing is shown.
        }
    }
}
