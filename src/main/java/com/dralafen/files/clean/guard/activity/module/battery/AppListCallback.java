/*
 * Receives the app list that AppCache loads in the background, turns it into clean models and
 * stores them on the activity before handing them to its list adapter.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.util.List;

final class AppListCallback implements CommonCallbacks.ResultCallback {
    private final BatterySaveActivity activity;

    @Override
    public final void onResult(Object obj) {
        BatterySaveActivity batterySaveActivity = this.activity;
        List<AppInfo> list = (List<AppInfo>) obj;
        // The field matters because onClickSpeedNow reads cleanModels; until this runs it is null
        // and saving selects nothing.
        batterySaveActivity.cleanModels = CleanModel.createListFromApp(list);
        batterySaveActivity.cleanAdapter.setData(batterySaveActivity.cleanModels);
    }

    AppListCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }
}
