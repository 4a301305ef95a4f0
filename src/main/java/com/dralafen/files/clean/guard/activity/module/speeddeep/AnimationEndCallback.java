package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/**
 * 动画结束回调：展示扫描内容（列表和按钮）。
 */
final class AnimationEndCallback implements RequestCallback {

    private final SpeedDeepActivity activity;

    AnimationEndCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The count reached the used percent: the list and the speed button come in.
        activity.showScanContent();
    }
}
