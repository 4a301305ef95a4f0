package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 3 of the ripple scan
final class ThirdRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle3.start();
	}

	ThirdRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
