/*
 * On the dialog action, marks the activity as awaiting a battery-optimization result, which its
 * onResume reads and clears, and then requests the exemption.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

final class CoolDialogCallback implements BaseDialog.ActionCallback {
    private final CPUCoolActivity activity;

    CoolDialogCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.permissionResultPending = true;
        BatteryOptimizationUtil.requestIgnore(activity);
    }
}
