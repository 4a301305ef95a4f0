/*
 * Runnable that starts ripple circle spread_circle3 on the given scan view, so that circle's start
 * can be posted and staggered on its own.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

final class SpreadCircle3Task implements Runnable {
    private final WaterRippleScanView scanView;

    SpreadCircle3Task(WaterRippleScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public final void run() {
        scanView.spread_circle3.start();
    }
}
