/*
 * When the animation it is attached to ends, switches numberScanView's label to the total string
 * and enables speed_now, which onCreate left disabled.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralafen.files.clean.guard.R;

final class ScanTotalListener extends AnimatorListenerAdapter {
    final CleanWechatActivity activity;

    ScanTotalListener(CleanWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.numberScanView.setState(R.string.wechat_file_total);
        activity.speed_now.setEnabled(true);
    }
}
