/*
 * On confirm, flags the activity as awaiting a permission result and asks for the battery
 * optimization exemption.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

/**
 * 对话框确认回调：标记等待权限结果并发起请求。
 */
final class DialogConfirmCallback implements BaseDialog.ActionCallback {

    private final SpeedDeepActivity activity;

    DialogConfirmCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Set before the request starts, so the flag is already in place whatever the request does
        // next.
        activity.awaitingPermissionResult = true;
        BatteryOptimizationUtil.requestIgnore(activity);
    }
}
