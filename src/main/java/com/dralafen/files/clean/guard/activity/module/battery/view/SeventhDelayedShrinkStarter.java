package com.dralafen.files.clean.guard.activity.module.battery.view;

// Starts the shrink animation of the tenth icon
final class SeventhDelayedShrinkStarter implements Runnable {
	private final CircleShrinkView shrinkView;

	@Override
	public final void run() {
		this.shrinkView.animateIcon(this.shrinkView.icons[9], CircleShrinkView.DURATION);
	}

	SeventhDelayedShrinkStarter(CircleShrinkView view) {
		this.shrinkView = view;
	}
}
