package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralafen.files.clean.guard.common.util.AnimationUtils;

final class ScanAnimationListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    ScanAnimationListener(SpeedDeepActivity speedDeepActivity) {
        this.activity = speedDeepActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // When the intro animation ends, the counter counts up to scanProgress over 3 s and the
        // speed button becomes clickable.
        this.activity.numberScanView.animateTo(this.activity.scanProgress, 3000L, new AnimationEndCallback(this.activity));
        // Kept in breathAnimator so that showScanContent can cancel the spin.
        this.activity.breathAnimator = AnimationUtils.startRotation(this.activity.view_loading, 800L, true);
        this.activity.mButtonSpeedNow.setEnabled(true);
    }

}
