package com.dralafen.files.clean.guard.activity.module.virus.view;

/**
 * Posted from onCreate, so the sweep starts once the shield is laid out.
 */
public final class StartScanTask implements Runnable {
    private final ShieldScanView scanView;

    public StartScanTask(ShieldScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public final void run() {
        scanView.shieldScan.startScan();
    }
}
