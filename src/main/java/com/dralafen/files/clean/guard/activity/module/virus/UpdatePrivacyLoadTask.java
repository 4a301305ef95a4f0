/*
 * Runnable that starts the icon rotation on virusPrivacyLoad, passing true only when threatCount
 * is above zero at that moment.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

final class UpdatePrivacyLoadTask implements Runnable {
    private final CleanVirusActivity activity;

    UpdatePrivacyLoadTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With threatCount 0 this passes false; the value is whatever the activity holds when run,
        // such as the count RefreshItemsTask set.
        this.activity.startIconRotation(this.activity.virusPrivacyLoad, this.activity.threatCount > 0);
    }
}
