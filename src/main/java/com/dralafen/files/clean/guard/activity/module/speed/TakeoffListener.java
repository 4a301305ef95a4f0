/*
 * Acts only when the animation it is added to starts, making SpeedActivity's bubbleView visible at
 * that moment; end, cancel and repeat are left to the adapter's empty methods.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Takeoff step: the bubbles show as the plane rises.
 */
final class TakeoffListener extends AnimatorListenerAdapter {
    private final SpeedActivity activity;

    TakeoffListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.bubbleView.setVisibility(View.VISIBLE);
    }
}
