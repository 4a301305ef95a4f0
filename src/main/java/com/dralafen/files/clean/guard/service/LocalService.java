/*
 * Runs as a started service for the app's lifetime. onCreate registers one SystemEventReceiver for
 * system and package broadcasts and schedules the charging lock screen. onStartCommand runs on
 * every start, reads the setting and shows or cancels the notification. onDestroy unregisters the
 * receiver.
 */
package com.dralafen.files.clean.guard.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.manager.scheduler.ScreenLockScheduler;
import com.tencent.mmkv.MMKV;

/**
 * The app's resident service: keeps the receivers for battery, screen, unlock, clock and package changes
 * registered, and shows the resident notification while "notification_resident" is on (default on).
 * Starting it again refreshes the notification after the setting changed.
 */
public class LocalService extends Service {
    /**
     * The same id is used for notify and cancel, so turning the setting off removes the
     * notification shown before, and a new start replaces it.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "resident";

    /**
     * Kept so that onDestroy unregisters the same instance that both filters registered.
     */
    private SystemEventReceiver receiver;

    public static void start(Context context) {
        // Each call reaches onStartCommand even when the service is already running, while
        // onCreate runs only once.
        context.startService(new Intent(context, LocalService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new SystemEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, filter);
        // Package broadcasts carry a package: uri, so they need a filter of their own.
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(receiver, packageFilter);
        // Registers the screen-off receiver only the first time for this application.
        ScreenLockScheduler.getInstance().schedule();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (!MMKV.defaultMMKV().decodeBool("notification_resident", true)) {
            manager.cancel(NOTIFICATION_ID);
            // START_STICKY asks the system to restart the service after it is killed, which
            // registers the receivers again.
            return START_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from O on, where a notification without a channel is not shown; creating the
            // same id again does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel_resident), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, LauncherActivity.class);
        open.putExtra("pending_intent_from", 2);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent and refreshes its extras; FLAG_IMMUTABLE is
        // only defined from M on.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // Ongoing, so the user cannot swipe it away.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.notification_resident_title))
                .setContentText(getString(R.string.notification_resident_text))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Must match the registration in onCreate; one unregister removes the receiver from both
        // filters.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
