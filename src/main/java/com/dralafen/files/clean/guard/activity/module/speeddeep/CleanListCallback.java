/*
 * Converts the delivered list into the activity's clean models, hands them to the adapter and
 * refreshes the selection state.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.util.List;

/**
 * 清理列表回调：写入模型并刷新页面状态。
 */
final class CleanListCallback implements CommonCallbacks.ResultCallback {

    private final SpeedDeepActivity activity;

    CleanListCallback(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to a raw List, so a non-List result throws ClassCastException here.
        activity.cleanModels = CleanModel.createListFromApp((List) result);
        activity.cleanAdapter.setData(activity.cleanModels);
        // Runs last, once cleanModels and the adapter already hold the new list.
        activity.updateSelectionState();
    }
}
