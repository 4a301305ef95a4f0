/*
 * Animator listener that, when its animation ends, switches the number view to the saving prompt
 * and enables speed_now. Enabling the button allows saving and makes back presses show the exit
 * prompt.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralafen.files.clean.guard.R;

final class SpeedReadyListener extends AnimatorListenerAdapter {
    final BatterySaveActivity activity;

    SpeedReadyListener(BatterySaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.numberScanView.setState(R.string.battery_saving_process);
        activity.speed_now.setEnabled(true);
    }
}
