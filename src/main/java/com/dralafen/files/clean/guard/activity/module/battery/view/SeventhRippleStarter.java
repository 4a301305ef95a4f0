package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts spread circle 7 of the ripple scan
final class SeventhRippleStarter implements Runnable {
	private final WaterRippleScanView scanView;

	@Override
	public final void run() {
		this.scanView.spread_circle7.start();
	}

	SeventhRippleStarter(WaterRippleScanView view) {
		this.scanView = view;
	}
}
