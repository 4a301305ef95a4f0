/*
 * Ends the clean flow with either an interstitial ad or the result. A random draw against the
 * configured finish-ad rate decides; only a hit that also shows the ad defers the result through
 * resultPending, otherwise the success view hides and then runs showResultAnimated.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

/**
 * 清理完成回调：按概率展示广告，否则隐藏成功页后显示结果。
 */
final class AdFinishCallback implements RequestCallback {

    private final SpeedDeepActivity activity;

    AdFinishCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The && short-circuits, so a missed draw never calls showInterstitial.
        boolean canShowAd = RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate)
            && AdManager.getInstance().showInterstitial(activity);
        if (canShowAd) {
            activity.resultPending = true;
            StatsReporter.AdStatsReporter.report(2, true);
            return;
        }
        activity.mCleanSuccessView.hide(activity::showResultAnimated);
        StatsReporter.AdStatsReporter.report(2, false);
    }
}
