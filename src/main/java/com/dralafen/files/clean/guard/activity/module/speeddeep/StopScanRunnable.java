package com.dralafen.files.clean.guard.activity.module.speeddeep;

/**
 * Task that shows the clean result.
 */
final class StopScanRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    StopScanRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hands false to showCleanResult when this task runs.
        activity.showCleanResult(false);
    }
}
