/*
 * Result callback for a SpeedActivity: a Boolean true result calls resumePending on mResultView if
 * that view is non-null, and false does nothing.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.common.CommonCallbacks.ResultCallback;

final class SpeedResultListener implements ResultCallback {
    private final SpeedActivity activity;

    SpeedResultListener(SpeedActivity speedActivity) {
        this.activity = speedActivity;
    }

    @Override
    public final void onResult(Object o) {
        if (((Boolean) o) && this.activity.mResultView != null) {
            this.activity.mResultView.resumePending();
        }
    }
}
