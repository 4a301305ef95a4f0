package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;

/**
 * Runs when the success view has shown: a finish ad at showFinishAdRate (the result then waits on
 * resultPending), otherwise the success view hides and the result slides in.
 */
final class CoolSuccessShownCallback implements RequestCallback {
    private final CPUCoolActivity activity;

    CoolSuccessShownCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate)
                && AdManager.getInstance().showInterstitial(activity)) {
            activity.resultPending = true;
            StatsReporter.AdStatsReporter.report(2, true);
        } else {
            activity.mCleanSuccessView.hide(activity::startResultAnimation);
            StatsReporter.AdStatsReporter.report(2, false);
        }
    }
}
