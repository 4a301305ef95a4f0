/*
 * Handles the permission-check outcome: a true result resumes the result view's pending work while
 * that view is still bound.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.common.CommonCallbacks;

final class CoolPermissionCallback implements CommonCallbacks.ResultCallback {
    private final CPUCoolActivity activity;

    CoolPermissionCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Unboxing throws if result is null or not a Boolean.
        boolean granted = (Boolean) result;
        if (granted && activity.mResultView != null) {
            activity.mResultView.resumePending();
        }
    }
}
