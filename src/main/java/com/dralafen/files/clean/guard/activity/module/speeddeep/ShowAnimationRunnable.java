package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.view.View;

/**
 * 延迟任务：淡入加载、呼吸和数字扫描视图。
 */
final class ShowAnimationRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    ShowAnimationRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeedDeepActivity host = activity;
        // Views are made visible at alpha 0 first, so the fade starts from transparent instead of
        // flashing at full opacity.
        host.view_breath.setVisibility(View.VISIBLE);
        host.view_loading.setVisibility(View.VISIBLE);
        host.numberScanView.setVisibility(View.VISIBLE);

        host.view_breath.setAlpha(0f);
        host.view_loading.setAlpha(0f);
        host.numberScanView.setAlpha(0f);
        android.animation.ObjectAnimator o1 = android.animation.ObjectAnimator.ofFloat(host.view_loading, "alpha", 0f, 1f);
        android.animation.ObjectAnimator o2 = android.animation.ObjectAnimator.ofFloat(host.view_breath, "alpha", 0f, 1f);
        android.animation.ObjectAnimator o3 = android.animation.ObjectAnimator.ofFloat(host.numberScanView, "alpha", 0f, 1f);
        android.animation.AnimatorSet set2 = new android.animation.AnimatorSet();
        set2.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        set2.setDuration(300);
        // All three fade in together over 300 ms with ease-in-out.
        set2.play(o1).with(o2).with(o3);
        set2.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // These three appear at full opacity as soon as the fade starts, with no fade of
                // their own.
                host.view_speeding.setVisibility(View.VISIBLE);
                host.tv_scanning.setVisibility(View.VISIBLE);
                host.speed_content_subtitle.setVisibility(View.VISIBLE);
            }
        });
        set2.addListener(new ScanAnimationListener(host));
        set2.start();
    }
}
