/*
 * Looks up each view the cache-cleaning activity needs from the source hierarchy by id, stores it
 * in the activity's fields, and wires a debounced click on the speed-now button to
 * onClickSpeedNow. unbind reverses this: it nulls every bound field, swaps out the button's click
 * listener and clears the target, so bindings can be released only once.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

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

public class CleanCacheActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind clears it so a repeat call is rejected.
     */
    private CleanCacheActivity target;

    /**
     * Kept only so unbind can reach the same button view again and replace its click listener.
     */
    private View viewSpeedNow;

    public CleanCacheActivity_ViewBinding(final CleanCacheActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted field description in the message, if the id
        // is absent or the view has another type, so a layout missing any of these views fails
        // here at bind time.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.speed_content_view = Utils.findRequiredView(source, R.id.speed_content_view, "field 'speed_content_view'");
        // Fetched once as a plain View so the same reference serves both the typed field and the
        // click listener below.
        view = Utils.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
        target.speed_now = Utils.castView(view, R.id.speed_now, "field 'speed_now'", Button.class);
        viewSpeedNow = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the first, so a quick double tap calls onClickSpeedNow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // Uses the final constructor parameter, so this listener keeps a reference to the
                // activity for as long as it stays on the view.
                target.onClickSpeedNow();
            }
        });
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
        target.mSpeedContentList = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mSpeedContentList'", RecyclerView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    }

    @Override
    public void unbind() {
        CleanCacheActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above catches any repeat call.
        this.target = null;

        target.mNavigationView = null;
        target.ripple_scan_view = null;
        target.speed_content_view = null;
        target.speed_now = null;
        target.numberScanView = null;
        target.mSpeedPlaceHolderTop = null;
        target.mSpeedContentList = null;
        target.circle_shrink = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        target.mGradientAnimationView = null;

        // The debounced listener captures the activity, so it is replaced with the one returned by
        // getDotOnclickListener(null) before the view reference is dropped.
        viewSpeedNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewSpeedNow = null;
    }
}
