package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the fifth icon
final class SecondDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[4], CircleShrinkView.DURATION);
	}

	SecondDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
