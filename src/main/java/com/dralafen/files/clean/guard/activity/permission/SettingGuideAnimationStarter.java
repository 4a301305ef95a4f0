package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

/**
 * Runnable that starts the app-settings guide's switch animation, as SwitchAnimationStarter does
 * for the other guide.
 */
final class SettingGuideAnimationStarter implements Runnable {

    private final PermissionGuideAppSettingActivity activity;

    SettingGuideAnimationStarter(PermissionGuideAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        float viewX = activity.ivFinger.getX();
        float viewY = DensityUtil.dpToPx(activity, 17.0F);
        activity.mSwitchAnimationView.startAnimation(new SwitchAnimation(activity, viewX, viewY));
    }
}
