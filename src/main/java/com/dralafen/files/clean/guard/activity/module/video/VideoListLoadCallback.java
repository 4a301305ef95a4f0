/*
 * Turns a finished scan's files into CleanModel entries, stores that list on the video activity,
 * hands the same list to its adapter, then asks the activity to show its speed panel.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.common.CommonCallbacks.ResultCallback;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;

final class VideoListLoadCallback implements ResultCallback {
    private final CleanVideoActivity activity;

    @Override
    public final void onResult(Object data) {
        activity.cleanModels = CleanModel.createListFromMp4(((ScanResult) data).files);
        activity.adapter.setData(activity.cleanModels);
        activity.showSpeedPanel();
    }

    VideoListLoadCallback(CleanVideoActivity activity) {
        this.activity = activity;
    }
}
