/*
 * Dialog action callback that asks for notification permission for this app's package name and
 * uid, and sets the activity's notificationPermissionRequested flag only when the checker returns
 * true.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;

final class PermissionDialogListener implements BaseDialog.ActionCallback {
    private final MainActivity activity;
    PermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAction() {
        String packageName = activity.getPackageName();
        int uid = activity.getApplicationInfo().uid;
        if (NotificationPermissionChecker.request(activity, packageName, uid)) {
            activity.notificationPermissionRequested = true;
        }
    }
}
