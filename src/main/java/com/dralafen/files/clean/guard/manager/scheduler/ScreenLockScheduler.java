package com.dralafen.files.clean.guard.manager.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.activity.power.PowerLockActivity;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.tencent.mmkv.MMKV;

/**
 * Brings up the charging lock screen: once scheduled, every screen-off while charging with the
 * "charging_lock" setting on (default on) opens PowerLockActivity.
 */
public final class ScreenLockScheduler extends BroadcastReceiver {
    private static final ScreenLockScheduler instance = new ScreenLockScheduler();
    // The application the screen-off receiver is registered with; scheduling again is a no-op.
    private Context registeredTo;

    public static ScreenLockScheduler getInstance() {
        return instance;
    }

    public synchronized void schedule() {
        CleanApp app = CleanApp.getInstance();
        if (registeredTo != app) {
            registeredTo = app;
            app.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryStatus battery = CpuTempManager.getInstance().batteryStatus;
        if (battery != null && battery.isCharging && MMKV.defaultMMKV().decodeBool("charging_lock", true)) {
            PowerLockActivity.start(context);
        }
    }
}
