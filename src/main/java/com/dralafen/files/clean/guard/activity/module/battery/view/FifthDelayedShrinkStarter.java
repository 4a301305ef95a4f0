package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the eighth icon
final class FifthDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[7], CircleShrinkView.DURATION);
	}

	FifthDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
