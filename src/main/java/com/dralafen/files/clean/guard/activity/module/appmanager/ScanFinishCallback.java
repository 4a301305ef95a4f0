/*
 * Handles completion by either showing an interstitial ad or hiding the success view and then
 * playing the result animation, and reports which branch was taken.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

final class ScanFinishCallback implements RequestCallback {
    private final AppManagerActivity activity;

    ScanFinishCallback(AppManagerActivity act) {
        this.activity = act;
    }

    @Override
    public final void onComplete() {
        AppManagerActivity a = this.activity;
        // An ad is tried only when the random hit at the configured rate succeeds. If
        // showInterstitial returns false, the non-ad path runs. With an ad shown, the activity's
        // resultPending flag is set instead of animating.
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate) && AdManager.getInstance().showInterstitial(a)) {
            a.resultPending = true;
            AdStatsReporter.report(2, true);
            return;
        }
        // Without an ad, the result animation runs once the success view is hidden.
        a.mCleanSuccessView.hide(new RequestCallback() {
            @Override
            public void onComplete() {
                a.playResultAnimation();
            }
        });
        AdStatsReporter.report(2, false);
    }
}
