/*
 * Runnable that UnInstallCleanActivity posts with a 1200 ms delay to start WaterRippleScanView's
 * fifth spread circle.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle5Task implements Runnable {
    private final WaterRippleScanView view;

    @Override
    public final void run() {
        this.view.spread_circle5.start();
    }

    SpreadCircle5Task(WaterRippleScanView view) {
        this.view = view;
    }
}
