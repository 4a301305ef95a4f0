/*
 * Connects CleanVideoActivity's view fields and click handlers to a view hierarchy, and later
 * detaches them. The constructor looks up each required view by id, casts it to its field's type,
 * and wires the speed button and both select-all views to the activity's handlers through
 * debouncing listeners. unbind nulls every field and replaces those three listeners. It can run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class CleanVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CleanVideoActivity target;

    /**
     * These three views are kept separately so that unbind can still reset their listeners after
     * the activity's fields are nulled.
     */
    private View viewSpeedNow;
    private View viewSelectAllTitle;
    private View viewSelectAllIcon;

    public CleanVideoActivity_ViewBinding(final CleanVideoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // description names the field in that error.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.speed_content_view = Utils.findRequiredView(source, R.id.speed_content_view, "field 'speed_content_view'");
        // The description names both the field and the handler, so an error for a missing view
        // mentions both.
        view = Utils.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
        target.speed_now = Utils.castView(view, R.id.speed_now, "field 'speed_now'", Button.class);
        viewSpeedNow = view;
        // A debouncing listener ignores repeat clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        // The title and the icon both call onClickSelectAll and pass the view that was clicked, so
        // tapping either one toggles the same selection.
        view = Utils.findRequiredView(source, R.id.video_clean_select_title, "field 'tvSelectAll' and method 'onClickSelectAll'");
        target.tvSelectAll = Utils.castView(view, R.id.video_clean_select_title, "field 'tvSelectAll'", TextView.class);
        viewSelectAllTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAll(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_clean_select_all, "field 'ivSelectAll' and method 'onClickSelectAll'");
        target.ivSelectAll = Utils.castView(view, R.id.video_clean_select_all, "field 'ivSelectAll'", ImageView.class);
        viewSelectAllIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAll(v);
            }
        });
    }

    @Override
    public void unbind() {
        CleanVideoActivity target = this.target;
        // Fails fast on a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so activity code running after unbind must check for null,
        // as onDestroy does for mResultView.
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
        target.tvSelectAll = null;
        target.ivSelectAll = null;

        // Each stored view's listener is replaced with the one returned by
        // DotOnclickListener.getDotOnclickListener(null), and the reference is then dropped.
        viewSpeedNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewSpeedNow = null;
        viewSelectAllTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewSelectAllTitle = null;
        viewSelectAllIcon.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewSelectAllIcon = null;
    }
}
