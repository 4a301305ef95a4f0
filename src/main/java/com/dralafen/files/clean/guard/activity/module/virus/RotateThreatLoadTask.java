/*
 * Runnable that starts the activity's icon rotation on virusThreatLoad, always passing false as
 * the second argument.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

final class RotateThreatLoadTask implements Runnable {
    private final CleanVirusActivity activity;

    RotateThreatLoadTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startIconRotation(this.activity.virusThreatLoad, false);
    }
}
