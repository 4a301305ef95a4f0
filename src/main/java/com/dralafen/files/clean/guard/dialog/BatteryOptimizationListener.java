/*
 * Forwards the dialog's action to the dialog's listener field. The field is read at call time, so
 * a listener set after construction still gets the call; with none set, nothing happens.
 */
package com.dralafen.files.clean.guard.dialog;

final class BatteryOptimizationListener implements BaseDialog.ActionCallback {

    private final BatteryOptimizationDialog dialog;

    BatteryOptimizationListener(BatteryOptimizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        if (dialog.listener != null) {
            dialog.listener.onAction();
        }
    }
}
