package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the seventh icon
final class FourthDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[6], CircleShrinkView.DURATION);
	}

	FourthDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
