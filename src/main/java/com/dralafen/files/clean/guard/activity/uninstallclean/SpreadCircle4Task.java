/*
 * Runnable that starts ripple circle spread_circle4 on the given scan view, so that circle's start
 * can be posted and staggered on its own.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle4Task implements Runnable {
    private final WaterRippleScanView scanView;

    SpreadCircle4Task(WaterRippleScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public final void run() {
        scanView.spread_circle4.start();
    }
}
