package com.dralafen.files.clean.guard.activity.uninstallclean;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/**
 * Runs when the scan request completes. It stops every ripple and the radar sweep, then switches
 * the scan view to its finished state.
 */
final class ScanFinishCallback implements RequestCallback {
    private final UnInstallCleanActivity activity;

    ScanFinishCallback(UnInstallCleanActivity uninstallcleanactivity) {
        activity = uninstallcleanactivity;
    }

    @Override
    public final void onComplete() {
        WaterRippleScanView waterripplescanview = activity.water_ripple_scan_view;
        waterripplescanview.spread_circle1.reset();
        waterripplescanview.spread_circle2.reset();
        waterripplescanview.spread_circle3.reset();
        waterripplescanview.spread_circle4.reset();
        waterripplescanview.spread_circle5.reset();
        waterripplescanview.spread_circle6.reset();
        waterripplescanview.spread_circle7.reset();
        // The radar animator may never have been created, so it is cancelled only if present.
        if (waterripplescanview.radarAnimator != null) {
            waterripplescanview.radarAnimator.cancel();
        }
        // 4 is View.INVISIBLE, so these views keep their layout space. 0 below is View.VISIBLE.
        waterripplescanview.radar_scan.setVisibility(4);
        waterripplescanview.number_scan_view.setVisibility(4);
        waterripplescanview.number_scan_unit.setVisibility(4);
        waterripplescanview.clean_success_icon.setVisibility(0);
        waterripplescanview.clean_success_icon.startBlink();
        activity.tv_uninstall_uninstalled.setText(R.string.clean_done);
        String s = activity.getResources().getString(R.string.uninstall_deleted);
        // uninstall_deleted is used as a format string taking one argument, the count of cleaned
        // items.
        activity.tv_uninstall_number.setText(String.format(s, Integer.valueOf(activity.cleanCount)));
    }
}
