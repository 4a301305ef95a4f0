/*
 * On completion, marks the shrinking circle as stopped and runs a 500 ms animation. It drops the
 * number scan view from its current Y to the screen height while fading it, the circle and the
 * ripple view to zero alpha. A ShowSuccessListener is attached to the set.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class ScanShrinkCallback implements RequestCallback {
    private final AppManagerActivity activity;

    ScanShrinkCallback(AppManagerActivity act) {
        this.activity = act;
    }

    @Override
    public final void onComplete() {
        AppManagerActivity a = this.activity;
        // The circle's stopped flag is set before its fade-out begins.
        a.circle_shrink.stopped = true;
        // Moving from the current Y to the screen height sends the view downward past the bottom
        // of the visible area.
        ObjectAnimator animY = ObjectAnimator.ofFloat(a.numberScanView, "y",
                a.numberScanView.getY(),
                DensityUtil.getScreenHeight(a));
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(a.numberScanView, "alpha",
                1f, 0f);
        ObjectAnimator circleAlpha = ObjectAnimator.ofFloat(a.circle_shrink, "alpha",
                1f, 0f);
        ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(a.ripple_scan_view, "alpha",
                1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(animY)
                .with(animAlpha)
                .with(circleAlpha)
                .with(rippleAlpha);
        set.start();
        set.addListener(new ShowSuccessListener(a));
    }
}
