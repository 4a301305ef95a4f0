/*
 * Sets the activity's backAllowed flag to true when run; nothing here ever clears it again.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

/**
 * 启用标志延迟任务。
 */
final class AllowBackPressRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    AllowBackPressRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backAllowed = true;
    }
}
