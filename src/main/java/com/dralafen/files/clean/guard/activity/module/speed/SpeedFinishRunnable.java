package com.dralafen.files.clean.guard.activity.module.speed;

import android.view.View;

/**
 * Speeding is over as the plane flies away: the bubbles go and the success title shows.
 */
final class SpeedFinishRunnable implements Runnable {
    private final SpeedActivity activity;

    SpeedFinishRunnable(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bubbleView.setVisibility(View.INVISIBLE);
        activity.showCleanSuccess(true);
    }
}
