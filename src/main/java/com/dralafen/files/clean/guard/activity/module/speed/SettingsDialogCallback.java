/*
 * Handles the battery-optimization dialog's action. It flags the activity so that its next
 * onResume reports whether the exemption was granted, then opens the system request.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.dialog.BaseDialog.ActionCallback;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

final class SettingsDialogCallback implements ActionCallback {
  private final SpeedActivity activity;

  @Override
  public final void onAction() {
    activity.awaitingPermission = true;
    BatteryOptimizationUtil.requestIgnore(activity);
  }

  SettingsDialogCallback(SpeedActivity activity) {
    this.activity = activity;
  }
}
