/*
 * Plays the opening take-off. The plane rises from below the screen into place while the speed
 * line grows and the cloud lifts and swells. Then the line fades, the cloud settles and flattens,
 * and the number fades in. The two phases run back to back in one sequence of 800 ms then 500 ms,
 * with listeners on the first phase and on the whole sequence. Bubbles start alongside for the
 * same 1300 ms.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class PlaneTakeoffRunnable implements Runnable {
  private final SpeedActivity activity;

  @Override
  public final void run() {
    // 显示飞机和云准备起飞
    activity.planeView.setVisibility(View.VISIBLE);
    activity.ivPlanePath.setVisibility(View.VISIBLE);
    activity.ivPlaneCloud.setVisibility(View.VISIBLE);

    // 显示数字，初始为透明
    activity.numberScanView.setVisibility(View.VISIBLE);
    activity.numberScanView.setAlpha(0f);

    // 飞机和云的起始位置
    final float planeY = activity.planeView.getY();
    final float cloudY = activity.ivPlaneCloud.getY() - DensityUtil.dpToPx(activity, 100);
    // 一半屏幕高度和一半飞机高度之和，再加上200像素
    final float offset = DensityUtil.getScreenHeight(activity) / 2f + activity.planeView.getHeight() / 2f + 200;
    final float cloudTopY = cloudY - offset / 2; // 云只上移一半的距离
    ObjectAnimator moveTakeOff = ObjectAnimator.ofFloat(activity.planeView, "y", planeY + offset, planeY);
    ObjectAnimator planePathScaleUp = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 0f, 1f);
    ObjectAnimator cloudMoveUp = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudY, cloudTopY);
    ObjectAnimator cloudScaleUpX = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleX", 1f, 1.5f);
    ObjectAnimator cloudScaleUpY = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1f, 1.5f);
    AnimatorSet planeTakeOffAs = new AnimatorSet();
    planeTakeOffAs.setInterpolator(new DecelerateInterpolator());
    planeTakeOffAs.setDuration(800);
    planeTakeOffAs.play(moveTakeOff).with(planePathScaleUp).with(cloudMoveUp)
            .with(cloudScaleUpX).with(cloudScaleUpY);
    planeTakeOffAs.addListener(new TakeoffListener(activity));

    // 加速线缩小并透明
    ObjectAnimator planePathScaleDown = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 1f, 0f);
    ObjectAnimator planePathDisappear = ObjectAnimator.ofFloat(activity.ivPlanePath, "alpha", 1f, 0f);
    // 云移回原位
    ObjectAnimator cloudBack = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudTopY, cloudY);
    // 云Y轴缩小
    ObjectAnimator cloudScaleBackY = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.5f, 0.5f);
    // 显示数字
    ObjectAnimator showNumber = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0f, 1f);
    AnimatorSet otherAs = new AnimatorSet();
    otherAs.setInterpolator(new AccelerateDecelerateInterpolator());
    otherAs.setDuration(500);
    otherAs.play(planePathScaleDown).with(planePathDisappear).with(cloudBack)
            .with(cloudScaleBackY).with(showNumber);
    // 以底部为缩放中心
    activity.ivPlanePath.setPivotY(activity.ivPlanePath.getHeight());

    // 顺序执行
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playSequentially(planeTakeOffAs, otherAs);
    animatorSet.addListener(new TakeoffSequenceListener(activity));
    animatorSet.start();

    // 气泡效果
    activity.bubbleView.startBubbles(1300);
  }

  PlaneTakeoffRunnable(SpeedActivity activity) {
    this.activity = activity;
  }
}
