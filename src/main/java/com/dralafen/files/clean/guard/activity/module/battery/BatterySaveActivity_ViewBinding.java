/*
 * Binds BatterySaveActivity's views for ButterKnife. The ButterKnife.bind call in onCreate builds
 * this class with the activity and a root view. The constructor looks up each required view,
 * assigns it to the matching package-visible field, and connects taps on speed_now to
 * onClickSpeedNow. unbind clears those fields and the click listener, and it may run only once.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class BatterySaveActivity_ViewBinding implements Unbinder{
    /**
     * Set to null by unbind; a second unbind detects this.
     */
    private BatterySaveActivity target;
    /**
     * Kept so unbind can detach the button's click listener.
     */
    private View speedNowView;
    public BatterySaveActivity_ViewBinding(final BatterySaveActivity target, View source){
        this.target = target;
        // Each lookup throws IllegalStateException, naming the field, when the id is missing; the
        // typed lookup also throws when the view has another class.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.speed_content_view = Utils.findRequiredView(source, R.id.speed_content_view, "field 'speed_content_view'");
        // Found as a plain view first because it serves both the field and the click binding, then
        // cast to Button.
        View view = Utils.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
        target.speed_now = Utils.castView(view, R.id.speed_now, "field 'speed_now'", Button.class);
        this.speedNowView = view;
        // The debouncing listener drops taps that follow too quickly, so a fast double tap calls
        // onClickSpeedNow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSpeedNow();
            }
        });
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.mSpeedContentTitle = Utils.findRequiredViewAsType(source, R.id.speed_content_title, "field 'mSpeedContentTitle'", TextView.class);
        target.mSpeedContentList = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mSpeedContentList'", RecyclerView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    }

    @Override
    public void unbind() {
        BatterySaveActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNavigationView = null;
            target.ripple_scan_view = null;
            target.speed_content_view = null;
            target.speed_now = null;
            target.numberScanView = null;
            target.mSpeedPlaceHolderTop = null;
            target.mSpeedContentTitle = null;
            target.mSpeedContentList = null;
            target.circle_shrink = null;
            target.mCleanSuccessView = null;
            target.mResultView = null;
            target.mGradientAnimationView = null;
            // The button's listener is replaced, so the old one no longer holds the activity.
            this.speedNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.speedNowView = null;
        }
    }
}
