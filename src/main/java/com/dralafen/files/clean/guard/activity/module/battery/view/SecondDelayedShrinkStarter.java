package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the fifth icon
final class SecondDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		// 2000 matches CircleShrinkView's private DURATION.
		this.shrinkView.animateIcon(this.shrinkView.icons[4], 2000);
	}

	SecondDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
