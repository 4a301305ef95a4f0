package com.dralafen.files.clean.guard.activity.uninstallclean;

/**
 * Runnable whose only job is starting spread_circle4 on the view.
 */
final class SpreadCircle4Starter implements Runnable {
    private final WaterRippleScanView scanView;

    SpreadCircle4Starter(WaterRippleScanView waterripplescanview) {
        scanView = waterripplescanview;
    }

    @Override
    public final void run() {
        scanView.spread_circle4.start();
    }
}
