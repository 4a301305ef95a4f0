/*
 * Listens for an animation to end, then hides the app list and ad and starts the shrink using the
 * selected items' icons. At the same time it counts totalSize down on numberScanView and hands the
 * count-down over to ScanShrinkCallback. selectedModels and totalSize must already be filled in.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class StartShrinkListener extends AnimatorListenerAdapter {
  private final AppManagerActivity activity;

  StartShrinkListener(AppManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    activity.app_content_view.setVisibility(View.INVISIBLE);
    activity.adView.setVisibility(View.INVISIBLE);
    activity.circle_shrink.setShrinkIcon(activity.selectedModels);
    activity.circle_shrink.startShrinking();
    activity.numberScanView.animateLongDown(activity.totalSize, new ScanShrinkCallback(activity));
  }

  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
  }
}
