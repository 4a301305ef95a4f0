/*
 * Binds the activity's views from an inflated layout and wires two click handlers, then undoes
 * that on unbind. The constructor looks up each required view by id, casts it and stores it in the
 * activity's fields. The speed-now button and the select-all icon get debounced click listeners
 * that call onClickSpeedNow and onClickAllSelect. The binding keeps the target and those two views
 * so unbind can null every field and swap out the listeners. Unbind works once; a second call
 * throws.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Holds the target until unbind; the two view fields exist only so unbind can replace their
 * listeners.
 */
public class SpeedDeepActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind nulls it, which is what makes a second
     * unbind throw.
     */
    private SpeedDeepActivity target;

    private View selectedView;

    private View speedNowView;

    /**
     * Each lookup throws when the id is missing from source or the view has the wrong type, and
     * the quoted description names the field in that error.
     */
    public SpeedDeepActivity_ViewBinding(final SpeedDeepActivity target, View source) {
        this.target = target;
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.placeHolderView = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'placeHolderView'");
        target.contentView = Utils.findRequiredView(source, R.id.speed_content_view, "field 'contentView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mRecyclerView'", RecyclerView.class);
        // Looked up once and used both for the field and the click handler, so the description
        // names both.
        View speedNow = Utils.findRequiredView(source, R.id.speed_now, "field 'mButtonSpeedNow' and method 'onClickSpeedNow'");
        target.mButtonSpeedNow = Utils.castView(speedNow, R.id.speed_now, "field 'mButtonSpeedNow'", Button.class);
        // Kept so unbind can reach this view after the target's field has been nulled.
        this.speedNowView = speedNow;
        // The debounced listener drops a rapid repeat click, so onClickSpeedNow is not run twice
        // for one double tap.
        this.speedNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSpeedNow();
            }
        });
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ImageView.class);
        target.view_breath = Utils.findRequiredViewAsType(source, R.id.view_breath, "field 'view_breath'", ImageView.class);
        target.view_speeding = Utils.findRequiredViewAsType(source, R.id.view_speeding, "field 'view_speeding'", ImageView.class);
        target.tv_scanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tv_scanning'", TextView.class);
        target.speed_content_subtitle = Utils.findRequiredViewAsType(source, R.id.speed_content_subtitle, "field 'speed_content_subtitle'", TextView.class);
        // Same pattern as the speed-now button: one lookup serves the field, the listener and
        // unbind.
        View selected = Utils.findRequiredView(source, R.id.speed_content_selected, "field 'speed_content_selected' and method 'onClickAllSelect'");
        target.speed_content_selected = Utils.castView(selected, R.id.speed_content_selected, "field 'speed_content_selected'", ImageView.class);
        this.selectedView = selected;
        this.selectedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAllSelect();
            }
        });
    }

    @Override
    public void unbind() {
        SpeedDeepActivity target = this.target;
        // Guards against a double unbind: target is null only after a previous call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // After this block every bound view field on the activity is null, so code that runs later
        // must check for null, as ResultShowCallback does for mResultView.
        target.mGradientAnimationView = null;
        target.mNavigationView = null;
        target.numberScanView = null;
        target.placeHolderView = null;
        target.contentView = null;
        target.mRecyclerView = null;
        target.mButtonSpeedNow = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        target.view_loading = null;
        target.view_breath = null;
        target.view_speeding = null;
        target.tv_scanning = null;
        target.speed_content_subtitle = null;
        target.speed_content_selected = null;

        // Replaces the debounced listener that referenced the target, so the view no longer
        // reaches the activity through it.
        this.speedNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.speedNowView = null;
        this.selectedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.selectedView = null;
    }
}
