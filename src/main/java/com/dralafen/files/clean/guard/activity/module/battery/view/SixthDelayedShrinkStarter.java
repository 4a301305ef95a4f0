package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the ninth icon
final class SixthDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[8], CircleShrinkView.DURATION);
	}

	SixthDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
