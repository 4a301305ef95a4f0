package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.AnimationUtils;

/**
 * Runs when the repair finishes. It stops the loader's inside and outside animators, then fades the
 * loader and the number view out before the success view appears.
 */
final class RepairAnimationCallback implements RequestCallback {
    private final CleanVirusActivity activity;

    RepairAnimationCallback(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        VirusRepairLoadView loadView = activity.virusRepairLoadView;
        AnimationUtils.cancelAnimation(loadView.insideAnimator);
        AnimationUtils.cancelAnimation(loadView.outsideAnimator);

        // Moves the number view from wherever it sits now back to numberOriginY while it fades
        // out.
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(activity.numberScanView,
                "y", activity.numberScanView.getY(), activity.numberOriginY);
        ObjectAnimator goneAnim = ObjectAnimator.ofFloat(activity.numberScanView,
                "alpha", 1f, 0f);

        ObjectAnimator loadViewHide = ObjectAnimator.ofFloat(activity.virusRepairLoadView,
                "alpha", 1f, 0f);
        // All three animations start together and run for 500 ms with ease-in, ease-out timing.
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(yAnim).with(goneAnim).with(loadViewHide);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loader is set to GONE only after its fade ends, so it leaves the layout once
                // it is already invisible. Then the repair-finished title and the result follow.
                activity.virusRepairLoadView.setVisibility(View.GONE);
                activity.showScanResultTitle(true);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
