package com.dralafen.files.clean.guard.activity.uninstallclean;

/**
 * Runnable whose only job is starting spread_circle3 on the view.
 */
final class SpreadCircle3Starter implements Runnable {
    private final WaterRippleScanView scanView;

    SpreadCircle3Starter(WaterRippleScanView waterripplescanview) {
        scanView = waterripplescanview;
    }

    @Override
    public final void run() {
        scanView.spread_circle3.start();
    }
}
