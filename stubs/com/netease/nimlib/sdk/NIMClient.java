// Stand-in for the NetEase IM SDK's NIMClient (not served here): an IM kept in memory in this process.
package com.netease.nimlib.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static Class<? extends Activity> notificationEntrance;
    private static boolean notification = true;

    /**
     * Starts a fresh in-memory IM; a non-null loginInfo logs that account in again (auto login). Notifications of
     * received messages open notificationEntrance.
     */
    public static synchronized void init(Context context, LoginInfo loginInfo, Class<? extends Activity> notificationEntrance) {
        // The SDK's init takes SDKOptions, whose status bar config holds the entrance; this stub
        // takes it directly and also drops every service, and with them all in-memory data.
        NIMClient.context = context.getApplicationContext();
        NIMClient.notificationEntrance = notificationEntrance;
        notification = true;
        services.clear();
        AuthService.loginFailCode = 0;
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            try {
                service = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + cls.getName(), e);
            }
            services.put(cls, service);
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    /**
     * Not in the SDK: shows a received message in the status bar while notifications are on; a tap opens the
     * entrance with the message list under "com.netease.nim.EXTRA.NOTIFY_CONTENT".
     */
    public static void notifyMessage(IMMessage message) {
        if (!notification || context == null || notificationEntrance == null) {
            return;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(context, notificationEntrance).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFromAccount())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }
}
