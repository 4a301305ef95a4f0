/*
 * Passes the confirm action on to the listener stored on the NotificationPermissionDialog. The
 * null check happens at call time, so without a listener, confirming triggers nothing here.
 */
package com.dralafen.files.clean.guard.dialog;

final class NotificationConfirmListener implements BaseDialog.ActionCallback {

    private final NotificationPermissionDialog dialog;

    NotificationConfirmListener(NotificationPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        if (dialog.listener != null) {
            dialog.listener.onAction();
        }
    }
}
