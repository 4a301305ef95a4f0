/*
 * Runnable that UnInstallCleanActivity posts with a 300 ms delay to start WaterRippleScanView's
 * second spread circle.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle2Task implements Runnable {
    private final WaterRippleScanView view;

    @Override
    public final void run() {
        this.view.spread_circle2.start();
    }

    SpreadCircle2Task(WaterRippleScanView view) {
        this.view = view;
    }
}
