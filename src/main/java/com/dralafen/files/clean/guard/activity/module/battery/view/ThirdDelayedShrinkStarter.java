package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the sixth icon
final class ThirdDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[5], CircleShrinkView.DURATION);
	}

	ThirdDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
