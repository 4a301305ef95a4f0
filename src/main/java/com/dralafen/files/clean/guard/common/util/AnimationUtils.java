package com.dralafen.files.clean.guard.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils {

    /**
     * Rotates the view 0 to 360 degrees (or back) at a constant speed and repeats with no end, so
     * the caller must keep the returned animator and stop it, for example with cancelAnimation, or
     * the rotation keeps running.
     */
    public static ObjectAnimator startRotation(View view, long duration, boolean clockwise) {
        ObjectAnimator animator;
        if (clockwise) {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", 360, 0);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return animator;
    }

    /**
     * Null-tolerant so callers can pass an animator that was never started.
     */
    public static void cancelAnimation(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

}
