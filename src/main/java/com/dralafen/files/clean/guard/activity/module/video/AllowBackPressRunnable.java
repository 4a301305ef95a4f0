/*
 * Runnable that, when run, sets the video activity's backAllowed flag to true and never resets it.
 */
package com.dralafen.files.clean.guard.activity.module.video;

final class AllowBackPressRunnable implements Runnable {
    private final CleanVideoActivity activity;

    @Override
    public final void run() {
        this.activity.backAllowed = true;
    }

    AllowBackPressRunnable(CleanVideoActivity activity) {
        this.activity = activity;
    }
}
