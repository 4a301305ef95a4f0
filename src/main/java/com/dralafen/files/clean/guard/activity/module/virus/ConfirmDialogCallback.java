/*
 * Confirm action for a BaseDialog: sets the activity's returnedFromSettings flag to true, then
 * passes the activity to BatteryOptimizationUtil.requestIgnore.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.dialog.BaseDialog;

final class ConfirmDialogCallback implements BaseDialog.ActionCallback {
    private final CleanVirusActivity activity;

    ConfirmDialogCallback(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // Set first, so the flag is already true when requestIgnore is called.
        this.activity.returnedFromSettings = true;
        BatteryOptimizationUtil.requestIgnore(this.activity);
    }
}
