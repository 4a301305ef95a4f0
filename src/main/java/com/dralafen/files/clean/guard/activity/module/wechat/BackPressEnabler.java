/*
 * Runs once, posted from onCreate, and sets the flag that lets onBackPressed pass back navigation
 * through.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

final class BackPressEnabler implements Runnable {
    private final CleanWechatActivity activity;

    @Override
    public final void run() {
        activity.backPressAllowed = true;
    }

    BackPressEnabler(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
