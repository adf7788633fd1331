/*
 * Base service that, when notification channels are supported, briefly enters the foreground with
 * a low-importance notification, leaves it at once and decrements its ServiceCounter entry.
 * onStartCommand repeats this only while that counter is above zero, and onDestroy removes the
 * counter. The counter key is getClass().getName(), so each subclass has its own entry.
 */
package com.obdera.dlconfig.dlutil;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.obdera.dlconfig.util.FeatureFlags;
import com.obdera.dllog.AppLogger;

/**
 * 创建的Service基类
 * 供各应用进行调用
 */
@SuppressLint("Registered")
public class DLService extends Service {
    protected static final String TAG = "DLService";

    @Override
    public void onCreate() {
        super.onCreate();
        if (FeatureFlags.isNotificationChannelSupported()) startForegroundNotification();
        AppLogger.log(TAG, "onCreate start" + getClass().getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int startNum = 0;
        if (FeatureFlags.isNotificationChannelSupported()) {
            startNum = ServiceCounter.getInstance().getCount(getClass().getName());
            // A count of zero or less skips the foreground step; a missing map entry reads as 0
            // and so never triggers it.
            if (startNum > 0) startForegroundNotification();
        }
        AppLogger.log(TAG, "onStartCommand startNum: " + startNum);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundNotification() {
        if (FeatureFlags.isNotificationChannelSupported()) {
            try {
                startForeground(1000, createNotification());
                // stopForeground(true) also removes the notification, so it exists only between
                // these two calls.
                stopForeground(true);
                // If startForeground throws, control jumps to the catch and the count stays
                // unchanged.
                ServiceCounter.getInstance().decrementCount(getClass().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.log(TAG, "createForegroundNotification start ");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log(TAG, "onDestroy ");
        ServiceCounter.getInstance().clearCount(getClass().getName());
    }

    public Notification createNotification() {
        Notification notification = null;
        try {
            if (FeatureFlags.isNotificationChannelSupported()) {
                String id = "dl_service_channel_id";
                String name = "dl_service_channel";
                // The channel must exist before the builder below refers to the same id;
                // IMPORTANCE_LOW plays no sound, and vibration and lights are turned off.
                NotificationChannel channel = new NotificationChannel(id, name,
                        NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.enableLights(false);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                        .createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, "dl_service_channel_id");
            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when any step above threw.
        return notification;
    }
}
