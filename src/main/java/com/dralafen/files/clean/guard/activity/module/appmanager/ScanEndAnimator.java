/*
 * On a dialog action, runs one 500 ms animation set that raises the number scan view from the
 * bottom of the screen while fading it in. In the same set it slides the app list and the ad view
 * down off screen while fading them out, and fades in the ripple and shrinking circle views. A
 * StartShrinkListener is attached before the set starts. The result ad preload and the deletion of
 * selected APKs begin right after start(), without waiting for the animation to end.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

final class ScanEndAnimator implements BaseDialog.ActionCallback {
    private final AppManagerActivity activity;

    ScanEndAnimator(AppManagerActivity act) {
        this.activity = act;
    }

    @Override
    public final void onAction() {
        AppManagerActivity a = this.activity;
        // The start Y is the screen height and the end Y is the view's current Y, so the view
        // rises from just below the screen into its laid-out place.
        ObjectAnimator scanViewAnim1 = ObjectAnimator.ofFloat(a.numberScanView, "y",
                DensityUtil.getScreenHeight(a),
                a.numberScanView.getY());
        ObjectAnimator scanViewAnim2 = ObjectAnimator.ofFloat(a.numberScanView, "alpha", 0f, 1f);
        ObjectAnimator listAnim1 = ObjectAnimator.ofFloat(a.app_content_view, "y",
                a.app_content_view.getY(),
                DensityUtil.getScreenHeight(a));
        ObjectAnimator listAnim2 = ObjectAnimator.ofFloat(a.app_content_view, "alpha", 1f, 0f);
        ObjectAnimator adAnim1 = ObjectAnimator.ofFloat(a.adView, "y",
                a.adView.getY(),
                DensityUtil.getScreenHeight(a));
        ObjectAnimator adAnim2 = ObjectAnimator.ofFloat(a.adView, "alpha", 1f, 0f);
        ObjectAnimator rippleAnim = ObjectAnimator.ofFloat(a.ripple_scan_view, "alpha", 0f, 1f);
        ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(a.circle_shrink, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(scanViewAnim1)
                .with(scanViewAnim2)
                .with(listAnim1)
                .with(listAnim2)
                .with(adAnim1)
                .with(adAnim2)
                .with(rippleAnim)
                .with(shrinkAnim);
        set.addListener(new StartShrinkListener(a));
        set.start();
        CleanResultView.preloadAd();
        a.deleteSelectedApks();
    }
}
