package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The number and the count are in place: the stars fall and the plane flies away.
 */
final class PercentShowListener extends AnimatorListenerAdapter {
    private final SpeedActivity activity;

    PercentShowListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.startFlyAway();
    }
}
