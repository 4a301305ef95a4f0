package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

/**
 * Decides after completion whether to defer the result for an ad or to hide the success view and
 * show the result at once.
 */
final class VideoFinishAdCallback implements RequestCallback {
    private final CleanVideoActivity activity;

    @Override
    public final void onComplete() {
        // An ad is used only when the random rate check and showInterstitial both pass. This path only
        // sets resultPending, so the result view is not shown here.
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate) && AdManager.getInstance().showInterstitial(activity)) {
            activity.resultPending = true;
            AdStatsReporter.report(2, true);
        } else {
            activity.mCleanSuccessView.hide(() -> activity.showResultView());
            AdStatsReporter.report(2, false);
        }
    }

    VideoFinishAdCallback(CleanVideoActivity activity) {
        this.activity = activity;
    }
}
