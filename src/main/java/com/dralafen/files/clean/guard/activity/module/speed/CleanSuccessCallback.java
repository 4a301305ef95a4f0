package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.helper.RandomUtil;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.ad.FinishAdTracker;

/**
 * Runs when the success view finishes showing.
 */
final class CleanSuccessCallback implements RequestCallback {
  private final SpeedActivity activity;

  @Override
  public final void onComplete() {
    final SpeedActivity activity = this.activity;

    boolean showAd = RandomUtil.randomHit(AppConfig.getInstance().config.showFinishAdRate);
    // With chance showFinishAdRate and an ad available, the result page waits on pendingAdShow.
    // Otherwise it opens now.
    if (showAd && AdManager.getInstance().canShowAd(activity)) {
      activity.pendingAdShow = true;
      FinishAdTracker.report(2, true);
    } else {
      activity.mCleanSuccessView.hide(() -> activity.showResultPage());
      FinishAdTracker.report(2, false);
    }
  }

  CleanSuccessCallback(SpeedActivity activity) {
    this.activity = activity;
  }
}
