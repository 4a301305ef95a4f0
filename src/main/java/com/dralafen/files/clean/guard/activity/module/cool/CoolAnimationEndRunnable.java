package com.dralafen.files.clean.guard.activity.module.cool;

final class CoolAnimationEndRunnable implements Runnable {
    private final CPUCoolActivity$1 animationListener;

    CoolAnimationEndRunnable(CPUCoolActivity$1 listener) {
        this.animationListener = listener;
    }

    @Override
    public final void run() {
        // Reaches the activity through the listener, so the activity stays referenced until this
        // runs.
        CPUCoolActivity.access$1200(animationListener.activity);
    }
}
