/*
 * Hands the battery screen over from scanning to the speed results once the request completes. The
 * ripple scan stops, the scan number glides into the top placeholder, the speed content slides and
 * fades in, and the ripple fades out. It reads and writes BatterySaveActivity's views directly and
 * stores the number's starting y back on the activity.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

// Stops the ripple scan, moves the scan number into place and fades in the speed content
final class SpeedAnimationStarter implements RequestCallback {
	private final BatterySaveActivity activity;

	@Override
	public final void onComplete() {
		activity.ripple_scan_view.stopScan();
		activity.speed_content_view.setVisibility(View.VISIBLE);
		// The view is made visible but fully transparent, so it takes part in layout while the
		// alpha animator below fades it in from zero.
		activity.speed_content_view.setAlpha(0);
		activity.speed_now.setVisibility(View.VISIBLE);
		activity.speed_now.setAlpha(0);
		float placeHolderY = activity.mSpeedPlaceHolderTop.getY();
		float placeHolderHeight = activity.mSpeedPlaceHolderTop.getHeight();
		// The starting y is saved on the activity rather than locally, so it outlives this
		// callback.
		activity.numberScanOriginY = activity.numberScanView.getY();
		float scanHeight = activity.numberScanView.getHeight();
		float contentFromY = activity.numberScanOriginY + scanHeight + DensityUtil.dpToPx(activity, 50);
		// This centres the number inside the placeholder. With placeholder y 200, height 120 and
		// number height 80, toY is 200 + (120 - 80) / 2 = 220.
		float toY = placeHolderY + (placeHolderHeight - scanHeight) / 2;
		ObjectAnimator animeNumberMove = ObjectAnimator.ofFloat(activity.numberScanView,
				"y",
				activity.numberScanOriginY, toY);
		ObjectAnimator animeSpeedShow = ObjectAnimator.ofFloat(activity.speed_content_view,
				"y", contentFromY, activity.speed_content_view.getY());
		ObjectAnimator alphaSpeedShow = ObjectAnimator.ofFloat(activity.speed_content_view,
				"alpha", 0.0f, 1.0f);
		ObjectAnimator alphaRipple = ObjectAnimator.ofFloat(activity.ripple_scan_view,
				"alpha", 1.0f, 0.0f);
		ObjectAnimator alphaButtonShow = ObjectAnimator.ofFloat(activity.speed_now,
				"alpha", 0.0f, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setDuration(300);
		// All five animators share the 300 ms duration and the interpolator set on the
		// AnimatorSet.
		set.play(animeNumberMove).with(animeSpeedShow).with(alphaSpeedShow).with(alphaRipple).with(alphaButtonShow);
		// When the list is in place, SpeedReadyListener switches the label and enables the button.
		set.addListener(new SpeedReadyListener(activity));
		set.start();
	}

	SpeedAnimationStarter(BatterySaveActivity activity) {
		this.activity = activity;
	}
}
