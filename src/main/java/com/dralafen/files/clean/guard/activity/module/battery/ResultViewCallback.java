/*
 * Passed to the permission result helper; when it reports true, the activity's result view resumes
 * its pending work.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.CommonCallbacks;

final class ResultViewCallback implements CommonCallbacks.ResultCallback {
    private final BatterySaveActivity activity;

    @Override
    public final void onResult(Object obj) {
        BatterySaveActivity batterySaveActivity = this.activity;
        // obj must be a non-null Boolean; null fails on unboxing.
        final boolean booleanValue = (Boolean) obj;
        // mResultView is checked because the binding's unbind sets it to null.
        if (booleanValue && batterySaveActivity.mResultView != null) {
            batterySaveActivity.mResultView.resumePending();
        }
    }

    ResultViewCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }
}
