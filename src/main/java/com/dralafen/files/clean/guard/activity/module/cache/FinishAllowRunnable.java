/*
 * Delayed task that sets the cache activity's finishAllowed flag when it runs.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

final class FinishAllowRunnable implements Runnable {
    private final CleanCacheActivity activity;

    FinishAllowRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishAllowed = true;
    }
}
