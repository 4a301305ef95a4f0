/*
 * Completion callback that either shows an interstitial ad or moves from the success view to the
 * result view, reporting which path ran. The ad path is taken only when the random roll on
 * showFinishAdRate hits and showInterstitial then returns true.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

final class FinishAdCallback implements RequestCallback {
    private final CleanVirusActivity activity;

    FinishAdCallback(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate)
                && AdManager.getInstance().showInterstitial(activity)) {
            // Ad shown: marks the result as pending and returns without hiding the success view.
            activity.resultPending = true;
            AdStatsReporter.report(2, true);
            return;
        }
        // No ad: showResultView is handed to cleanSuccessView.hide as its callback rather than
        // called directly.
        activity.cleanSuccessView.hide(() -> activity.showResultView());
        AdStatsReporter.report(2, false);
    }
}
