/*
 * Reveals the loading, breath and number scan views with a 300 ms fade-in, all three playing
 * together. At the moment the fade starts, the speeding icon, scanning text and subtitle appear at
 * once, without fading. A ScanAnimationListener for the activity is added after that listener, so
 * it receives the same set's start and end events.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 延迟任务：淡入加载、呼吸和数字扫描视图。
 */
final class ShowAnimationRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    ShowAnimationRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.view_breath.setVisibility(View.VISIBLE);
        activity.view_loading.setVisibility(View.VISIBLE);
        activity.numberScanView.setVisibility(View.VISIBLE);

        // Alpha drops to 0 just after the views become visible, and both happen before the set
        // starts, so each fade begins from transparent.
        activity.view_breath.setAlpha(0f);
        activity.view_loading.setAlpha(0f);
        activity.numberScanView.setAlpha(0f);
        ObjectAnimator loadingFade = ObjectAnimator.ofFloat(activity.view_loading, "alpha", 0f, 1f);
        ObjectAnimator breathFade = ObjectAnimator.ofFloat(activity.view_breath, "alpha", 0f, 1f);
        ObjectAnimator numberFade = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0f, 1f);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // An AnimatorSet's duration and interpolator apply to every child animator, so each of the
        // three fades lasts 300 ms with the same easing.
        fadeInSet.setDuration(300);
        // Chaining with() starts all three fades at the same moment.
        fadeInSet.play(loadingFade).with(breathFade).with(numberFade);
        fadeInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                activity.view_speeding.setVisibility(View.VISIBLE);
                activity.tv_scanning.setVisibility(View.VISIBLE);
                activity.speed_content_subtitle.setVisibility(View.VISIBLE);
            }
        });
        fadeInSet.addListener(new ScanAnimationListener(activity));
        fadeInSet.start();
    }
}
