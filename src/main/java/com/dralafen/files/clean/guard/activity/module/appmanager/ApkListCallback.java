/*
 * Receives a scan result and turns its APK list into the fragment's row models. It then shows the
 * empty-state view or prepares the rows, and pushes the list into the fragment's adapter, writing
 * the fragment's models field directly.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.view.View;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;

final class ApkListCallback implements CommonCallbacks.ResultCallback {
    private final DeleteApkFragment fragment;

    ApkListCallback(DeleteApkFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onResult(Object input) {
        DeleteApkFragment f = this.fragment;
        ScanResult result = (ScanResult) input;
        // Returns before touching the models when there is no result or no adapter yet, so the
        // rows already shown stay in place.
        if (result == null || f.adapter == null) return;
        f.models = CleanModel.createListFromApk(result.apkList);
        if (f.models.size() <= 0) {
            f.no_apk_view.setVisibility(View.VISIBLE);
        } else {
            f.no_apk_view.setVisibility(View.INVISIBLE);
            f.install_now.setTextColor(CleanApp.getInstance().getResources().getColor(R.color.colorBlackAlpha50));
            // Each row starts unselected and shows its APK's version name as subtitle; the cast
            // assumes every model's data is an ApkInfo.
            for (int i = 0; i < f.models.size(); i++) {
                f.models.get(i).selected = false;
                f.models.get(i).subtitle = ((ApkInfo) f.models.get(i).data).versionName;
            }
        }
        // An empty list clears the rows of files deleted since the last scan.
        f.adapter.setData(f.models);
    }
}
