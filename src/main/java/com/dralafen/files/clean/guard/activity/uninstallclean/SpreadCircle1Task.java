/*
 * Runnable that UnInstallCleanActivity posts without delay to start WaterRippleScanView's first
 * spread circle.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle1Task implements Runnable {
    private final WaterRippleScanView view;

    @Override
    public final void run() {
        this.view.spread_circle1.start();
    }

    SpreadCircle1Task(WaterRippleScanView view) {
        this.view = view;
    }
}
