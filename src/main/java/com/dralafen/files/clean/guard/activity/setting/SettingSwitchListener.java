/*
 * Handles changes to the notification switch in SettingActivity. Turning it on while notifications
 * are disabled asks NotificationPermissionChecker, and when that returns true it flags the
 * activity and opens the notification settings screen. Turning it off, or turning it on with
 * notifications already enabled, stores the value and starts LocalService.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.support.v4.app.NotificationManagerCompat;

import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

final class SettingSwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // notifications are off: send the user to the system settings and re-check in onResume
            if (NotificationPermissionChecker.request(activity, activity.getPackageName(), activity.getApplicationInfo().uid)) {
                // Set before leaving so that SettingActivity.onResume re-checks and stores the
                // outcome.
                activity.waitingPermission = true;
                // Posting on the switch view runs the launch 100 ms later on the UI thread instead
                // of inside this callback.
                activity.notification_switch.postDelayed(
                        () -> PermissionGuideAppSettingActivity.launchNotificationSetting(activity), 100L);
            }
        } else {
            MMKV.defaultMMKV().encode("notification_resident", isChecked);
            LocalService.start(activity);
        }
    }

    SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }
}
