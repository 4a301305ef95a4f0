/*
 * Posted one second after the activity is created; it sets minDelayElapsed, after which back
 * presses that skip the exit prompt are honored.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

final class MinDelayRunnable implements Runnable {
    private final BatterySaveActivity activity;

    @Override
    public final void run() {
        activity.minDelayElapsed = true;
    }

    MinDelayRunnable(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }
}
