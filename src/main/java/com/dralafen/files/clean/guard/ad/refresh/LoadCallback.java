package com.dralafen.files.clean.guard.ad.refresh;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/** One refresh load of an AdRefreshTimer ended: hands a ready ad on, reports, and queues the next refresh. */
final class LoadCallback implements RequestCallback {
    private final AdRefreshTimer timer;

    LoadCallback(AdRefreshTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onComplete() {
        AdPositionSlot slot = AdPositionSlot.get(timer.position);
        AdHolder holder = slot.isReady() ? slot.takeHolder() : null;
        timer.reportStats(holder != null);
        if (holder != null) {
            timer.lastRefreshTime = System.currentTimeMillis();
            if (timer.listener != null) {
                timer.listener.onAdLoaded(holder);
            }
        }
        timer.rescheduleRefresh();
    }
}
