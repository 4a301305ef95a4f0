/*
 * Binds WaterRippleScanView's radar image, seven SpreadCircleView rings, number display, unit
 * label and success icon to the views under source, each by its id and expected class.
 * SpreadCircle3Task and SpreadCircle4Task read spread_circle3 and spread_circle4 from these
 * fields. They therefore depend on this constructor having run, and on unbind(), which nulls every
 * field, not having run yet.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.SpreadCircleView;
import com.dralafen.files.clean.guard.view.NumberAnimationView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessBlinkView;

public class WaterRippleScanView_ViewBinding implements Unbinder {
  private WaterRippleScanView target;

  public WaterRippleScanView_ViewBinding(WaterRippleScanView target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent from source or its view is not of the given
    // class, so the layout must contain all eleven views.
    target.radar_scan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radar_scan'", ImageView.class);
    target.spread_circle1 = Utils.findRequiredViewAsType(source, R.id.spread_circle1, "field 'spread_circle1'", SpreadCircleView.class);
    target.spread_circle2 = Utils.findRequiredViewAsType(source, R.id.spread_circle2, "field 'spread_circle2'", SpreadCircleView.class);
    target.spread_circle3 = Utils.findRequiredViewAsType(source, R.id.spread_circle3, "field 'spread_circle3'", SpreadCircleView.class);
    target.spread_circle4 = Utils.findRequiredViewAsType(source, R.id.spread_circle4, "field 'spread_circle4'", SpreadCircleView.class);
    target.spread_circle5 = Utils.findRequiredViewAsType(source, R.id.spread_circle5, "field 'spread_circle5'", SpreadCircleView.class);
    target.spread_circle6 = Utils.findRequiredViewAsType(source, R.id.spread_circle6, "field 'spread_circle6'", SpreadCircleView.class);
    target.spread_circle7 = Utils.findRequiredViewAsType(source, R.id.spread_circle7, "field 'spread_circle7'", SpreadCircleView.class);
    target.number_scan_view = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'number_scan_view'", NumberAnimationView.class);
    target.number_scan_unit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'number_scan_unit'", TextView.class);
    target.clean_success_icon = Utils.findRequiredViewAsType(source, R.id.clean_success_icon, "field 'clean_success_icon'", CleanSuccessBlinkView.class);
  }

  @Override
  public void unbind() {
    WaterRippleScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again. Any
    // posted ring task has to have run or been removed before this point, because it reads the
    // ring fields.
    this.target = null;

    target.radar_scan = null;
    target.spread_circle1 = null;
    target.spread_circle2 = null;
    target.spread_circle3 = null;
    target.spread_circle4 = null;
    target.spread_circle5 = null;
    target.spread_circle6 = null;
    target.spread_circle7 = null;
    target.number_scan_view = null;
    target.number_scan_unit = null;
    target.clean_success_icon = null;
  }
}
