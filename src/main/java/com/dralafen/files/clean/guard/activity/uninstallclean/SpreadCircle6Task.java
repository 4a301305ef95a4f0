/*
 * Runnable that UnInstallCleanActivity posts with a 1500 ms delay to start WaterRippleScanView's
 * sixth spread circle.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle6Task implements Runnable {
    private final WaterRippleScanView view;

    @Override
    public final void run() {
        this.view.spread_circle6.start();
    }

    SpreadCircle6Task(WaterRippleScanView view) {
        this.view = view;
    }
}
