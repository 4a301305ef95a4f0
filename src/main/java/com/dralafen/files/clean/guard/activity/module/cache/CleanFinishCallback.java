package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

/**
 * When cleaning completes, either shows an interstitial ad and marks the result screen as pending,
 * or hides the success view and shows the result once that hide finishes; each branch reports
 * whether an ad was shown.
 */
final class CleanFinishCallback implements RequestCallback {
    private final CleanCacheActivity activity;

    CleanFinishCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // showInterstitial runs only when the random check against showFinishAdRate hits; if it
        // returns false, the direct-result branch below is taken.
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate) && AdManager.getInstance().showInterstitial(activity)) {
            activity.showResultPending = true;
            StatsReporter.AdStatsReporter.report(2, true);
        } else {
            // 使用回调动画关闭，然后显示结果
            activity.mCleanSuccessView.hide(() -> activity.showResultView());
            StatsReporter.AdStatsReporter.report(2, false);
        }
    }
}
