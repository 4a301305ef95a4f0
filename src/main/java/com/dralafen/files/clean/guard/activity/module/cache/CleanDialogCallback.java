/*
 * When the dialog's action fires, flags the activity as waiting for a permission result and then
 * requests an exemption from battery optimization.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

final class CleanDialogCallback implements BaseDialog.ActionCallback {
    private final CleanCacheActivity activity;

    CleanDialogCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.awaitingPermissionResult = true;
        BatteryOptimizationUtil.requestIgnore(activity);
    }
}
