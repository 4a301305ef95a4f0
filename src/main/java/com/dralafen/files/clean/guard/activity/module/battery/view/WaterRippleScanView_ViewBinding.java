/*
 * Connects WaterRippleScanView's annotated fields to the views of its inflated layout and clears
 * them again on unbind. ButterKnife.bind finds this class by the target's class name.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class WaterRippleScanView_ViewBinding implements Unbinder {
	/**
	 * The target stays non-null from construction until the first unbind, which is how a second
	 * unbind is detected.
	 */
	private WaterRippleScanView target;

	public WaterRippleScanView_ViewBinding(WaterRippleScanView target,
			View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from source or the
		// view has another type. Every listed view must therefore exist in the layout.
		target.ripple_icon = Utils.findRequiredViewAsType(source, R.id.ripple_icon, "field 'ripple_icon'", ImageView.class);
		target.ripple_icon_fan = Utils.findRequiredViewAsType(source, R.id.ripple_icon_fan, "field 'ripple_icon_fan'", ImageView.class);
		target.radar_scan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radar_scan'", ImageView.class);
		target.spread_circle1 = Utils.findRequiredViewAsType(source, R.id.spread_circle1, "field 'spread_circle1'", SpreadCircleView.class);
		target.spread_circle2 = Utils.findRequiredViewAsType(source, R.id.spread_circle2, "field 'spread_circle2'", SpreadCircleView.class);
		target.spread_circle3 = Utils.findRequiredViewAsType(source, R.id.spread_circle3, "field 'spread_circle3'", SpreadCircleView.class);
		target.spread_circle4 = Utils.findRequiredViewAsType(source, R.id.spread_circle4, "field 'spread_circle4'", SpreadCircleView.class);
		target.spread_circle5 = Utils.findRequiredViewAsType(source, R.id.spread_circle5, "field 'spread_circle5'", SpreadCircleView.class);
		target.spread_circle6 = Utils.findRequiredViewAsType(source, R.id.spread_circle6, "field 'spread_circle6'", SpreadCircleView.class);
		target.spread_circle7 = Utils.findRequiredViewAsType(source, R.id.spread_circle7, "field 'spread_circle7'", SpreadCircleView.class);
	}

	@Override
	public void unbind() {
		WaterRippleScanView target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping the references releases the views while the host view object lives on.
		target.ripple_icon = null;
		target.ripple_icon_fan = null;
		target.radar_scan = null;
		target.spread_circle1 = null;
		target.spread_circle2 = null;
		target.spread_circle3 = null;
		target.spread_circle4 = null;
		target.spread_circle5 = null;
		target.spread_circle6 = null;
		target.spread_circle7 = null;
	}
}
