package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 1 of the ripple scan
final class FirstRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle1.start();
	}

	FirstRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
