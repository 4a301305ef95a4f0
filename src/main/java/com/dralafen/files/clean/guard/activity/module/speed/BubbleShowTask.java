/*
 * Runnable that, when run, calls show(600L) on the bubbleView of the SpeedActivity it was built
 * with.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

final class BubbleShowTask implements Runnable {
    private final SpeedActivity activity;

    BubbleShowTask(SpeedActivity speedActivity) {
        this.activity = speedActivity;
    }

    @Override
    public final void run() {
        this.activity.bubbleView.show(600L);
    }
}
