/*
 * Decides what follows the success view: an interstitial shown at the configured rate, or hiding
 * the success view and showing the result view, reporting which path ran.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

final class CleanFinishCallback implements RequestCallback {
    private final CleanWechatActivity activity;

    @Override
    public final void onComplete() {
        // The rate check runs first, so showInterstitial is tried only on a hit; if it returns
        // false the direct path runs anyway.
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate) && AdManager.getInstance().showInterstitial(activity)) {
            // The result view now waits for the ad-close event or the next onResume.
            activity.pendingSuccess = true;
            AdStatsReporter.report(2, true);
        } else {
            activity.mCleanSuccessView.hide(() -> activity.showResultView());
            AdStatsReporter.report(2, false);
        }
    }

    CleanFinishCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
