package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.manager.ScanStateManager;

/**
 * Listens for the end of the scan. It marks kind 4 as scanned and later stops and fades the
 * effects.
 */
final class SnowShownListener extends AnimatorListenerAdapter {
    final CPUCoolActivity activity;

    SnowShownListener(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // This mark is what lets onCreate take the isDone(4) shortcut on the next
        // visit.
        ScanStateManager.getInstance().markDone(4);
        this.activity.numberScanView.setVisibility(View.INVISIBLE);
        // The effects keep running for 4000 ms before fadeOutEffects stops and fades them.
        this.activity.numberScanView.postDelayed(new CoolAnimationEndRunnable(this), 4000);
    }
}
