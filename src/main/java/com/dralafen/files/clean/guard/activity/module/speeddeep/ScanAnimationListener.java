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
        // When the intro animation ends, the counter counts up to usedPercent over 3 s and the
        // speed button becomes clickable.
        this.activity.numberScanView.animateTo(this.activity.usedPercent, 3000L, new AnimationEndCallback(this.activity));
        // Kept in loadingAnimator so that showScanContent can cancel the spin.
        this.activity.loadingAnimator = AnimationUtils.startRotation(this.activity.view_loading, 800L, true);
        this.activity.mButtonSpeedNow.setEnabled(true);
    }

}
