/*
 * Receives a finished scan result, turns it into cache-list sections stored on the activity, hands
 * them to the list adapter and then starts the activity's enter animation.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.model.CleanSectionModel;

final class CacheListLoadedCallback implements CommonCallbacks.ResultCallback {
    private final CleanCacheActivity activity;

    CacheListLoadedCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // A result of any other type throws ClassCastException at this cast.
        ScanResult scanResult = (ScanResult) result;
        activity.sections = CleanSectionModel.createCacheList(scanResult);
        activity.speedAdapter.setSections(activity.sections);
        // Runs after setSections, so the list is already filled when it animates in.
        activity.playEnterAnimation();
    }
}
