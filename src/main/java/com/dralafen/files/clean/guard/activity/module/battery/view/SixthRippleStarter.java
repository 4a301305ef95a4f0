package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 6 of the ripple scan
final class SixthRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle6.start();
	}

	SixthRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
