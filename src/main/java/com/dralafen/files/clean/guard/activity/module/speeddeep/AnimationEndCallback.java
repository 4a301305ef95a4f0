package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.CommonCallbacks;

/**
 * 动画结束回调：触发结果页展示。
 */
final class AnimationEndCallback implements CommonCallbacks.RequestCallback {

    private final SpeedDeepActivity activity;

    AnimationEndCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Shows the result at once, with no ad check or success-view hide before it, unlike
        // AdFinishCallback.
        activity.showResultAnimated();
    }
}
