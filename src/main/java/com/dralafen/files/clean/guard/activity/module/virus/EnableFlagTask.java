package com.dralafen.files.clean.guard.activity.module.virus;

/**
 * Posted task that sets canExit to true when it runs.
 */
final class EnableFlagTask implements Runnable {
    private final CleanVirusActivity activity;

    EnableFlagTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.canExit = true;
    }
}
