/*
 * Runs when the success view has finished showing and decides how the result is reached. One path
 * shows an interstitial ad, after which the activity plays the result when the ad closes or when
 * the screen resumes. The other path hides the success view and plays the result directly.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

final class ResultFinishListener implements RequestCallback {
    private final BatterySaveActivity activity;

    @Override
    public final void onComplete() {
        BatterySaveActivity batterySaveActivity = this.activity;
        // Sometimes an interstitial ad is shown first; the result then plays after it closes
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate) && AdManager.getInstance().showInterstitial(batterySaveActivity)) {
            batterySaveActivity.resultPending = true;
            // The boolean records whether an ad was shown.
            StatsReporter.AdStatsReporter.report(2, true);
        } else {
            batterySaveActivity.mCleanSuccessView.hide(() -> batterySaveActivity.playResultAnimation());
            StatsReporter.AdStatsReporter.report(2, false);
        }
    }

    ResultFinishListener(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }
}
