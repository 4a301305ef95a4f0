/*
 * Runnable that calls the main activity's showPermissionDialog with true when it runs.
 */
package com.dralafen.files.clean.guard.activity.main;

final class PermissionDialogTask implements Runnable {
    private final MainActivity activity;
    PermissionDialogTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.showPermissionDialog(true);
    }
}
