/*
 * Delayed task that stops and fades out the snow and ripple effects on the activity held by the
 * given SnowShownListener.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

final class CoolAnimationEndRunnable implements Runnable {
    private final SnowShownListener animationListener;

    CoolAnimationEndRunnable(SnowShownListener listener) {
        this.animationListener = listener;
    }

    @Override
    public final void run() {
        CPUCoolActivity.fadeOutEffects(animationListener.activity);
    }
}
