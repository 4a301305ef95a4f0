package com.dralafen.files.clean.guard.activity.module.cache;

/**
 * Sets finishAllowed once this runnable has run; the activity cannot finish before that.
 */
final class PermissionFlagRunnable implements Runnable {
    private final CleanCacheActivity activity;

    PermissionFlagRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishAllowed = true;
    }
}
