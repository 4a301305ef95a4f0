package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Once the airflow has faded in, it flickers while the plane gets ready to fly away.
 */
public final class AirflowAnimatorListener extends AnimatorListenerAdapter {
    private final SpeedPlaneView planeView;

    public AirflowAnimatorListener(SpeedPlaneView planeView) {
        this.planeView = planeView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ObjectAnimator flicker = ObjectAnimator.ofFloat(planeView.ivAirflow, "scaleY", 1f, 1.3f);
        flicker.setDuration(300);
        flicker.setRepeatCount(8);
        flicker.setRepeatMode(ValueAnimator.REVERSE);
        flicker.start();
    }
}
