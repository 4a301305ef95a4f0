package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The threat rows are in: the scan views go and the repair button is enabled, which also arms the
 * back prompt.
 */
final class ScanCompleteListener extends AnimatorListenerAdapter {
    private final CleanVirusActivity activity;

    ScanCompleteListener(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.shieldScanView.setVisibility(View.INVISIBLE);
        activity.virusScanView.setVisibility(View.INVISIBLE);
        activity.repair_now.setEnabled(true);
    }
}
