/*
 * Runs when the battery dialog's action is taken, marking a pending result before requestIgnore so
 * the activity's onResume reports the outcome and retries the clean.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.dialog.BaseDialog;

final class BatteryActionCallback implements BaseDialog.ActionCallback {
    private final CleanWechatActivity activity;

    @Override
    public final void onAction() {
        activity.pendingBatteryResult = true;
        BatteryOptimizationUtil.requestIgnore(activity);
    }

    BatteryActionCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
