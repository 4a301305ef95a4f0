/*
 * Shows the clean result by calling showCleanResult with false on the activity when run.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

/**
 * Task that shows the clean result.
 */
final class ResultTitleRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    ResultTitleRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCleanResult(false);
    }
}
