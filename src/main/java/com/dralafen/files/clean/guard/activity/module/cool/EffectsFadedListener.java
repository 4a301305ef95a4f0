package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens for the end of the snow and ripple fade-out, then shows the cooled result.
 */
final class EffectsFadedListener extends AnimatorListenerAdapter {
    final CPUCoolActivity activity;

    EffectsFadedListener(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.snow_fall_view.setVisibility(View.INVISIBLE);
        this.activity.ripple_scan_view.setVisibility(View.INVISIBLE);
        CPUCoolActivity.showCooledResult(this.activity);
    }
}
