package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 5 of the ripple scan
final class FifthRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle5.start();
	}

	FifthRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
