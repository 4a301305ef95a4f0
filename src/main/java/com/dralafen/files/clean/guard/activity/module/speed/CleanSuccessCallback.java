/*
 * Runs when the clean-success view completes and rolls the configured finish-ad rate. On a hit, if
 * an interstitial actually shows, the result page is deferred; otherwise the success view hides
 * and the result page opens at once.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;

final class CleanSuccessCallback implements RequestCallback {
  private final SpeedActivity activity;

  @Override
  public final void onComplete() {
    boolean showAd = RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate);
    if (showAd && AdManager.getInstance().showInterstitial(activity)) {
      // SpeedActivity.showPendingResult reads this flag on its next resume or when the
      // interstitial closes, and then opens the result page.
      activity.pendingAdShow = true;
      StatsReporter.AdStatsReporter.report(2, true);
    } else {
      activity.mCleanSuccessView.hide(() -> activity.showResultPage());
      StatsReporter.AdStatsReporter.report(2, false);
    }
  }

  CleanSuccessCallback(SpeedActivity activity) {
    this.activity = activity;
  }
}
