/*
 * Hosts the battery scan's radar graphic: an icon, a rotating radar image and seven
 * SpreadCircleView rings from the inflated layout. startScan posts seven starter runnables 300 ms
 * apart and sets the radar spinning without end. stopScan halts every ring and cancels the
 * rotation. hideViews hides the rings and the radar.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class WaterRippleScanView extends ConstraintLayout {
	@BindView(R.id.ripple_icon)
	ImageView ripple_icon;
	@BindView(R.id.ripple_icon_fan)
	public ImageView ripple_icon_fan;
	@BindView(R.id.radar_scan)
	ImageView radar_scan;

	@BindView(R.id.spread_circle1)
	SpreadCircleView spread_circle1;
	@BindView(R.id.spread_circle2)
	SpreadCircleView spread_circle2;
	@BindView(R.id.spread_circle3)
	SpreadCircleView spread_circle3;
	@BindView(R.id.spread_circle4)
	SpreadCircleView spread_circle4;
	@BindView(R.id.spread_circle5)
	SpreadCircleView spread_circle5;
	@BindView(R.id.spread_circle6)
	SpreadCircleView spread_circle6;
	@BindView(R.id.spread_circle7)
	SpreadCircleView spread_circle7;

	private ObjectAnimator rotateAnimator;
	public ObjectAnimator rippleAnimator;

	public WaterRippleScanView(Context context) {
		super(context, null);
	}

	public WaterRippleScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This constructor inflates the layout into this view and has ButterKnife fill the
		// annotated fields; the one-argument constructor does neither.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_water_ripple_scan, this, true);
		ButterKnife.bind(this, view);
	}

	public final void startScan() {
		// Delayed steps at 300 ms intervals
		post(new FirstRippleStarter(this));
		postDelayed(new SecondRippleStarter(this), 300);
		postDelayed(new ThirdRippleStarter(this), 600);
		postDelayed(new FourthRippleStarter(this), 900);
		postDelayed(new FifthRippleStarter(this), 1200);
		postDelayed(new SixthRippleStarter(this), 1500);
		postDelayed(new SeventhRippleStarter(this), 1800);
		// A new animator is created on every call, so the field holds only the latest one, which
		// is the one stopScan cancels.
		rotateAnimator = ObjectAnimator.ofFloat(this.radar_scan, "rotation", 0f, 360f);
		this.rotateAnimator.setDuration(1500);
		this.rotateAnimator.setInterpolator(new LinearInterpolator());
		// With the linear interpolator the radar turns at a steady one revolution per 1500 ms.
		this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// RESTART jumps from 360 back to 0 degrees, which shows no seam because both are the same
		// angle.
		this.rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
		this.rotateAnimator.start();
	}

	public final void stopScan() {
		spread_circle1.stopSpread();
		spread_circle2.stopSpread();
		spread_circle3.stopSpread();
		spread_circle4.stopSpread();
		spread_circle5.stopSpread();
		spread_circle6.stopSpread();
		spread_circle7.stopSpread();
		// The field stays null until startScan has run, so stopScan before any scan only stops the
		// rings.
		if (this.rotateAnimator != null) {
			this.rotateAnimator.cancel();
		}
	}

	public void setRippleIcon(int resID) {
		ripple_icon.setImageResource(resID);
	}

	public final void hideViews() {
		// INVISIBLE keeps each view's space in the layout, unlike GONE, and the two ripple icons
		// stay visible.
		spread_circle1.setVisibility(INVISIBLE);
		spread_circle2.setVisibility(INVISIBLE);
		spread_circle3.setVisibility(INVISIBLE);
		spread_circle4.setVisibility(INVISIBLE);
		spread_circle5.setVisibility(INVISIBLE);
		spread_circle6.setVisibility(INVISIBLE);
		spread_circle7.setVisibility(INVISIBLE);
		radar_scan.setVisibility(INVISIBLE);
	}
}
