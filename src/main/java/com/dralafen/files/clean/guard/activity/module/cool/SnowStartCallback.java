package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/**
 * Runs when the temperature count ends: the snow starts and fades in while the number fades out.
 * SnowShownListener takes over when the fade ends.
 */
final class SnowStartCallback implements RequestCallback {
    private final CPUCoolActivity activity;

    SnowStartCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.snow_fall_view.startFall();
        ObjectAnimator snowShow = ObjectAnimator.ofFloat(activity.snow_fall_view, "alpha", 0f, 1f);
        ObjectAnimator numberHide = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(snowShow).with(numberHide);
        set.addListener(new SnowShownListener(activity));
        set.start();
    }
}
