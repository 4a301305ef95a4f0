package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 2 of the ripple scan
final class SecondRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle2.start();
	}

	SecondRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
