/*
 * Runnable that, when run, starts a SwitchAnimation on the activity's switch animation view, built
 * from the finger image's position.
 */
package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class SwitchAnimationStarter implements Runnable {

    private final PermissionGuideActivity activity;

    @Override
    public final void run() {
        // The x position is read at run time, so it reflects where the finger image sits at that
        // moment.
        float viewX = activity.ivFinger.getX();
        // 17dp 转换为像素
        float viewY = DensityUtil.dpToPx(activity, 17.0F);
        activity.mSwitchAnimationView.startAnimation(new SwitchAnimation(activity, viewX, viewY));
    }

    SwitchAnimationStarter(PermissionGuideActivity activity) {
        this.activity = activity;
    }
}
