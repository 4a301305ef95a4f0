/*
 * Starts SpeedActivity's speeding when the animation it is added to ends; Android calls
 * onAnimationEnd after a cancel too, so a cancelled animation starts it as well.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Takeoff and settle are done: the speeding starts.
 */
final class TakeoffSequenceListener extends AnimatorListenerAdapter {
    private final SpeedActivity activity;

    TakeoffSequenceListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.startSpeeding();
    }
}
