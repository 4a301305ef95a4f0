package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 内容显示完成：隐藏加载和呼吸视图。
 */
final class ContentShowListener extends AnimatorListenerAdapter {

    private final SpeedDeepActivity activity;

    ContentShowListener(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both faded out with the content's fade-in; they leave the screen for good now.
        activity.view_loading.setVisibility(View.INVISIBLE);
        activity.view_breath.setVisibility(View.INVISIBLE);
    }
}
