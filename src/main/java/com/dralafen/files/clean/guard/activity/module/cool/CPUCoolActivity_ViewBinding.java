/*
 * Looks up each view the cooling activity needs from the source hierarchy by id and assigns it to
 * the activity's fields; unbind nulls the same fields and drops the target, so bindings can be
 * released only once.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class CPUCoolActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind clears it so a repeat call throws.
     */
    private CPUCoolActivity target;

    public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field description in the message, if the id
        // is absent or the view has another type, so a layout missing any of these views fails at
        // bind time.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        // Plain lookup with no type check, since the field is declared as View.
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.snow_fall_view = Utils.findRequiredViewAsType(source, R.id.snow_fall_view, "field 'snow_fall_view'", SnowFallView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    }

    @Override
    public void unbind() {
        CPUCoolActivity target = this.target;
        // A second unbind is rejected instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // No click listeners are bound here, so only the fields and the target need clearing.
        this.target = null;

        target.mNavigationView = null;
        target.ripple_scan_view = null;
        target.numberScanView = null;
        target.mSpeedPlaceHolderTop = null;
        target.snow_fall_view = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        target.mGradientAnimationView = null;
    }
}
