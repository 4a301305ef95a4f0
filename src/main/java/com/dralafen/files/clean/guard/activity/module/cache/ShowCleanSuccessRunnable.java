/*
 * Task that, when run, shows the cache activity's clean-success view without animation by calling
 * showCleanSuccess(false).
 */
package com.dralafen.files.clean.guard.activity.module.cache;

final class ShowCleanSuccessRunnable implements Runnable {
    private final CleanCacheActivity activity;

    ShowCleanSuccessRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showCleanSuccess(false);
    }
}
