package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the fourth icon
final class FirstDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[3], CircleShrinkView.DURATION);
	}

	FirstDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
