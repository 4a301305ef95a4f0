/*
 * Runnable that UnInstallCleanActivity posts with a 1800 ms delay to start WaterRippleScanView's
 * seventh spread circle.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle7Task implements Runnable {
    private final WaterRippleScanView view;

    @Override
    public final void run() {
        this.view.spread_circle7.start();
    }

    SpreadCircle7Task(WaterRippleScanView view) {
        this.view = view;
    }
}
