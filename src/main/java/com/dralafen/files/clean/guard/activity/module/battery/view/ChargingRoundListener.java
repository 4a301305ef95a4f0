package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.Animator;

/**
 * Listener of the lock screen's charging animator: every round, from the first, brings a new set of bubbles.
 */
public final class ChargingRoundListener implements Animator.AnimatorListener {
    private final ChargingShrinkView view;

    public ChargingRoundListener(ChargingShrinkView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.newRound();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.newRound();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
