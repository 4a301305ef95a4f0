/*
 * Listens for an animation to end, then titles the success view with clean_done, makes it visible,
 * and starts its show sequence with a ScanFinishCallback for the same activity.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.R;

final class ShowSuccessListener extends AnimatorListenerAdapter {
  private final AppManagerActivity activity;

  ShowSuccessListener(AppManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);

    activity.mCleanSuccessView.setTitle(R.string.clean_done);
    activity.mCleanSuccessView.setVisibility(View.VISIBLE);
    activity.mCleanSuccessView.show(new ScanFinishCallback(activity));
  }
}
