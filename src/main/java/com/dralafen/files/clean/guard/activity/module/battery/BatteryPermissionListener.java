/*
 * Runs when the battery optimization dialog's action is taken: it flags the activity so its
 * onResume reports the outcome and retries saving, then starts the system request to ignore
 * battery optimizations.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

final class BatteryPermissionListener implements BaseDialog.ActionCallback {
    private final BatterySaveActivity activity;

    @Override
    public final void onAction() {
        BatterySaveActivity batterySaveActivity = this.activity;
        batterySaveActivity.permissionRequested = true;
        BatteryOptimizationUtil.requestIgnore(batterySaveActivity);
    }

    BatteryPermissionListener(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }
}
