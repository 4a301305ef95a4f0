package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 4 of the ripple scan
final class FourthRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle4.start();
	}

	FourthRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
