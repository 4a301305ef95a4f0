package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The plane has left the screen: the plane, its path, the number and the count are hidden.
 */
final class FlyAwayListener extends AnimatorListenerAdapter {
    private final SpeedActivity activity;

    FlyAwayListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.planeView.setVisibility(View.INVISIBLE);
        activity.ivPlanePath.setVisibility(View.INVISIBLE);
        activity.numberScanView.setVisibility(View.INVISIBLE);
        activity.speedPercentView.setVisibility(View.INVISIBLE);
    }
}
