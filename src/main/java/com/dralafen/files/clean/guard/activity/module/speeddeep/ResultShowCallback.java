/*
 * Resumes the result view's pending work only when the result is Boolean true and the view is
 * still bound.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.CommonCallbacks;

/**
 * 结果回调：结果为 true 时恢复结果页展示。
 */
final class ResultShowCallback implements CommonCallbacks.ResultCallback {

    private final SpeedDeepActivity activity;

    ResultShowCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object granted) {
        // Unboxing runs first, so a null or non-Boolean result throws before mResultView is
        // checked; mResultView is null after the bindings are cleared.
        if ((Boolean) granted && activity.mResultView != null) {
            activity.mResultView.resumePending();
        }
    }
}
