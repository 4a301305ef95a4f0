/*
 * When a request completes, this stops the uninstall-clean scan animation on the activity's
 * WaterRippleScanView and switches the screen to its finished state, which shows a blinking
 * success icon and the number of items cleaned.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;

final class ScanFinishCallback implements RequestCallback {
    private final UnInstallCleanActivity activity;

    ScanFinishCallback(UnInstallCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        WaterRippleScanView scanView = activity.water_ripple_scan_view;
        // All seven ripple circles are reset so that none keeps spreading after the scan ends.
        scanView.spread_circle1.reset();
        scanView.spread_circle2.reset();
        scanView.spread_circle3.reset();
        scanView.spread_circle4.reset();
        scanView.spread_circle5.reset();
        scanView.spread_circle6.reset();
        scanView.spread_circle7.reset();
        // radarAnimator can be null if the radar sweep never started, so it is cancelled only when
        // it exists.
        if (scanView.radarAnimator != null) {
            scanView.radarAnimator.cancel();
        }
        // Hidden as INVISIBLE, so these views keep their layout space.
        scanView.radar_scan.setVisibility(View.INVISIBLE);
        scanView.number_scan_view.setVisibility(View.INVISIBLE);
        scanView.number_scan_unit.setVisibility(View.INVISIBLE);
        scanView.clean_success_icon.setVisibility(View.VISIBLE);
        scanView.clean_success_icon.startBlink();
        activity.tv_uninstall_uninstalled.setText(R.string.clean_done);
        // cleanCount is formatted into the uninstall_deleted resource string, which needs a
        // matching format placeholder.
        activity.tv_uninstall_number.setText(String.format(activity.getResources().getString(R.string.uninstall_deleted), activity.cleanCount));
    }
}
