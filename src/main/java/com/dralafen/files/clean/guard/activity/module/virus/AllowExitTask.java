/*
 * Runnable that, when run, sets the given activity's canExit flag to true and does nothing else.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

final class AllowExitTask implements Runnable {
    private final CleanVirusActivity activity;

    AllowExitTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.canExit = true;
    }
}
