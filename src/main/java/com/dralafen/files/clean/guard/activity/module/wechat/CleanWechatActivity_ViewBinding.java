/*
 * Wires CleanWechatActivity's fields to views under a root view and later undoes it. The
 * constructor looks up each field by id through ButterKnife's Utils, which throw when a required
 * view is missing or has the wrong type. It also routes speed_now's clicks to onClickSpeedNow.
 * unbind nulls the fields, swaps out the click listener, and can run only once per binding.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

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

public class CleanWechatActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a null target marks the binding as already released.
     */
    private CleanWechatActivity target;
    /**
     * Kept only so unbind can replace the button's click listener.
     */
    private View speedNowView;

    public CleanWechatActivity_ViewBinding(CleanWechatActivity target, View view) {
        this.target = target;

        target.mNavigationView = Utils.findRequiredViewAsType(view, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(view, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.speed_content_view = Utils.findRequiredView(view, R.id.speed_content_view, "field 'speed_content_view'");

        // The same view is both a field and a click target, so it is fetched once and then cast.
        View speedNow = Utils.findRequiredView(view, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
        target.speed_now = Utils.castView(speedNow, R.id.speed_now, "field 'speed_now'", Button.class);
        speedNowView = speedNow;
        // DebouncingOnClickListener drops further clicks until a runnable it posts to the main
        // thread has run, so a double tap doesn't start onClickSpeedNow twice.
        speedNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClickSpeedNow();
            }
        });

        target.numberScanView = Utils.findRequiredViewAsType(view, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(view, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.mSpeedContentList = Utils.findRequiredViewAsType(view, R.id.speed_content_list, "field 'mSpeedContentList'", RecyclerView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(view, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(view, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(view, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(view, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    }

    @Override
    public void unbind() {
        CleanWechatActivity activity = target;
        if (activity == null) {
            // A second call fails at once instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mNavigationView = null;
        activity.ripple_scan_view = null;
        activity.speed_content_view = null;
        activity.speed_now = null;
        activity.numberScanView = null;
        activity.mSpeedPlaceHolderTop = null;
        activity.mSpeedContentList = null;
        activity.circle_shrink = null;
        activity.mCleanSuccessView = null;
        activity.mResultView = null;
        activity.mGradientAnimationView = null;

        // Swaps in the listener from DotOnclickListener built with null, so the button stops
        // holding this binding's anonymous listener.
        speedNowView.setOnClickListener( DotOnclickListener.getDotOnclickListener(null) );
        speedNowView = null;
    }
}
