/*
 * Finishes an ad request that CleanResultView.showWithAd starts for the FINISH slot. When the slot
 * is ready, it takes a holder and stores the holder and its ad model on the view. It then routes
 * the holder's show and click events to the view's report methods and rebuilds the list so the ad
 * item appears. The view's adRequested flag is shared state: this callback and releaseAd act only
 * while it is set, and each clears it, so the outcome is reported once per request.
 */
package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;

final class AdShowCallback implements RequestCallback {

    private final CleanResultView resultView;

    @Override
    public final void onComplete() {
        // Once releaseAd has cleared the flag, a late completion does nothing: no holder is taken
        // and nothing is reported.
        if (resultView.adRequested) {
            resultView.adRequested = false;

            boolean hasAd = false;
            // takeHolder may still yield null, or a holder without a model. Both count as no ad.
            if (AdPositionSlot.get(AdPositionSlot.AdPosition.FINISH).isReady()) {
                AdHolder holder = AdPositionSlot.get(AdPositionSlot.AdPosition.FINISH).takeHolder();
                if (holder != null) {
                    AdData adData = holder.adModel;
                    if (adData != null) {
                        hasAd = true;
                        // Both fields are kept because buildItems adds the ad item only from
                        // adData, while releaseAd resets the holder.
                        resultView.adHolder = holder;
                        resultView.adData = adData;

                        resultView.adHolder.setListener(new AdHolder.AdHolderListener() {
                            @Override
                            public final void onAdShow() {
                                resultView.reportAdShow();
                            }

                            @Override
                            public final void onAdClick() {
                                resultView.reportAdClick();
                            }

                            @Override
                            public final void onAdClose() {
                            }
                        });
                        resultView.buildItems();
                    }
                }
            }
            // True only when a holder with a model was stored above; a slot that is not ready also
            // reports false.
            if (hasAd) {
                AdStatsReporter.report(6, true);
            } else {
                AdStatsReporter.report(6, false);
            }
        }
    }

    AdShowCallback(CleanResultView view) {
        this.resultView = view;
    }
}
