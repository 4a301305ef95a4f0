/*
 * Turns each system broadcast into one reaction. Battery, screen and clock broadcasts are reposted
 * as EventBus events. An unlock starts a PopupActivity alert picked by a rotating index. A package
 * install or removal posts a PackageChangedEvent and then opens a follow-up screen. The unlock
 * throttle time and the rotation index live in the default MMKV store, so both survive a process
 * restart. Every activity it starts carries FLAG_ACTIVITY_NEW_TASK, since a receiver's context has
 * no task to start into.
 */
package com.dralafen.files.clean.guard.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralafen.files.clean.guard.activity.popup.PopupActivity;
import com.dralafen.files.clean.guard.activity.uninstallclean.UnInstallCleanActivity;
import com.dralafen.files.clean.guard.event.BatteryChangeEvent;
import com.dralafen.files.clean.guard.event.PackageChangedEvent;
import com.dralafen.files.clean.guard.event.ScreenActionEvent;
import com.dralafen.files.clean.guard.event.TimeChangeEvent;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * LocalService's receiver: turns system broadcasts into the app's events. A newly installed app
 * brings the install popup (type 5); a removed app brings the leftover clean when it left files
 * behind, else the uninstall popup (type 6). Updates of an installed app are not counted. Unlocking
 * the phone brings the next alert popup in turn, at most once every 30 minutes.
 */
final class SystemEventReceiver extends BroadcastReceiver {
    // 1 memory, 2 junk, 3 CPU, 4 clipboard, 7 battery
    private static final int[] ALERT_TYPES = {1, 2, 3, 4, 7};

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Switching on a null String would throw NullPointerException, so intents without an
        // action are dropped here.
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED: {
                CpuTempManager.getInstance().updateBattery(intent);
                BatteryStatus battery = CpuTempManager.getInstance().batteryStatus;
                // The event carries 1 when the manager reports the battery full or at level 100,
                // else 0.
                EventBus.getDefault().post(new BatteryChangeEvent(battery.isBatteryFull || battery.level == 100 ? 1 : 0));
                break;
            }
            // ScreenActionEvent uses 0 for screen on and 1 for screen off.
            case Intent.ACTION_SCREEN_ON:
                EventBus.getDefault().post(new ScreenActionEvent(0));
                break;
            case Intent.ACTION_SCREEN_OFF:
                EventBus.getDefault().post(new ScreenActionEvent(1));
                break;
            case Intent.ACTION_TIME_TICK:
                EventBus.getDefault().post(new TimeChangeEvent());
                break;
            case Intent.ACTION_USER_PRESENT: {
                long lastTime = MMKV.defaultMMKV().decodeLong("popup_alert_show_last_time", 0);
                // The stored default of 0 lets the first unlock through. Within 1,800,000 ms (30
                // minutes) of the last alert it returns before writing anything, so the index does
                // not move either.
                if (System.currentTimeMillis() - lastTime < 30 * 60 * 1000) {
                    return;
                }
                // The modulo keeps any stored count inside the array: a stored 7 gives 7 % 5 = 2,
                // which picks type 3.
                int index = MMKV.defaultMMKV().decodeInt("popup_alert_index", 0) % ALERT_TYPES.length;
                MMKV.defaultMMKV().encode("popup_alert_show_last_time", System.currentTimeMillis());
                // index + 1 is saved unwrapped, e.g. 4 becomes 5, and the modulo on the next read
                // wraps it back to 0.
                MMKV.defaultMMKV().encode("popup_alert_index", index + 1);
                context.startActivity(new Intent(context, PopupActivity.class).putExtra("extra_type", ALERT_TYPES[index])
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REMOVED: {
                // The package name comes from the data URI, so an intent without one is dropped.
                if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                // For data "package:com.example.app" the scheme-specific part is
                // "com.example.app".
                String packageName = intent.getData().getSchemeSpecificPart();
                boolean added = Intent.ACTION_PACKAGE_ADDED.equals(action);
                EventBus.getDefault().post(new PackageChangedEvent(added ? 0 : 1, packageName));
                Intent open;
                if (added) {
                    open = new Intent(context, PopupActivity.class).putExtra("extra_type", 5).putExtra("package_name", packageName);
                } else if (!PackageUtil.findFiles(packageName).isEmpty()) {
                    open = new Intent(context, UnInstallCleanActivity.class).putExtra("packageName", packageName);
                } else {
                    open = new Intent(context, PopupActivity.class).putExtra("extra_type", 6).putExtra("package_name", packageName);
                }
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
                break;
            }
            default:
                break;
        }
    }
}
