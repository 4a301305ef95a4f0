/*
 * Looks up eleven views of AppManagerActivity's layout by id and stores them in the activity's
 * fields; unbind sets the same eleven fields to null. Views looked up with a type are checked
 * against that type, so a layout change to any of these ids or view classes makes the constructor
 * throw.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds AppManagerActivity's views. None has a click handler, so unbind only clears the fields.
 */
public class AppManagerActivity_ViewBinding implements Unbinder {
    private AppManagerActivity target;

    /**
     * Every lookup is required: a missing id throws at once, naming the field in the message.
     */
    public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
        this.target = target;

        // The view pager and the tab layout are bound separately; nothing here connects them.
        target.app_manager_vp = Utils.findRequiredViewAsType(source, R.id.app_manager_vp, "field 'app_manager_vp'", ViewPager.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTabLayout'", CommonTabLayout.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        // Kept as a plain View, so this lookup makes no type check.
        target.app_content_view = Utils.findRequiredView(source, R.id.app_content_view, "field 'app_content_view'");
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    }

    @Override
    public void unbind() {
        AppManagerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound.
        target.app_manager_vp = null;
        target.navigationView = null;
        target.commonTabLayout = null;
        target.numberScanView = null;
        target.adView = null;
        target.ripple_scan_view = null;
        target.circle_shrink = null;
        target.app_content_view = null;
        target.mCleanSuccessView = null;
        target.mGradientAnimationView = null;
        target.mResultView = null;
    }
}
