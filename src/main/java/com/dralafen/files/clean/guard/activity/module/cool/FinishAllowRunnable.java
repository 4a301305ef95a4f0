/*
 * Delayed task that lets back presses finish the cooling activity by setting finishAllowed.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

final class FinishAllowRunnable implements Runnable {
    private final CPUCoolActivity activity;

    FinishAllowRunnable(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishAllowed = true;
    }
}
