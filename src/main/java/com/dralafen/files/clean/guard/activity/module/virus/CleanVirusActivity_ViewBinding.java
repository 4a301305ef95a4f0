/*
 * Binds CleanVirusActivity's view fields to views found under a source view and wires the repair
 * button's click to the activity, following the Butterknife Unbinder pattern. The constructor
 * looks up each view by id, fails on any id that is missing or of the wrong type, and assigns the
 * view straight into the activity's field. It keeps the target and the repair button so that
 * unbind can later null every field and detach the click listener; unbind may succeed only once
 * per binding.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.virus.view.ShieldScanView;
import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class CleanVirusActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind call is
     * detected.
     */
    private CleanVirusActivity target;
    /**
     * Kept apart from target.repair_now so unbind can still reach the button after it has nulled
     * the activity's fields.
     */
    private View repairNowView;

    public CleanVirusActivity_ViewBinding(CleanVirusActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType looks the id up under source and throws, quoting the
        // description string, if the view is absent or not of the given class.
        target.shieldScanView = Utils.findRequiredViewAsType(source, R.id.shield_scan_view, "field 'shieldScanView'", ShieldScanView.class);
        target.gradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'gradientAnimationView'", GradientAnimationView.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        // Plain findRequiredView: the field takes the view as a generic View, with no type check.
        target.virusPlaceHolderTop = Utils.findRequiredView(source, R.id.virus_place_holder_top, "field 'virusPlaceHolderTop'");

        target.virus_content_view = Utils.findRequiredViewAsType(source, R.id.virus_content_view, "field 'virus_content_view'", LinearLayout.class);

        target.virus_item_privacy = Utils.findRequiredView(source, R.id.virus_item_privacy, "field 'virus_item_privacy'");
        target.virus_item_privacy_title = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_title, "field 'virus_item_privacy_title'", TextView.class);
        target.virus_item_privacy_action = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_action, "field 'virus_item_privacy_action'", TextView.class);

        target.virus_item_protect = Utils.findRequiredView(source, R.id.virus_item_protect, "field 'virus_item_protect'");
        target.virus_item_protect_title = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_title, "field 'virus_item_protect_title'", TextView.class);
        target.virus_item_protect_action = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_action, "field 'virus_item_protect_action'", TextView.class);

        target.virusScanView = Utils.findRequiredViewAsType(source, R.id.virus_scan_view, "field 'virusScanView'", LinearLayout.class);
        target.virusLeakLoad = Utils.findRequiredViewAsType(source, R.id.virus_leak_load, "field 'virusLeakLoad'", ImageView.class);
        target.virusPrivacyLoad = Utils.findRequiredViewAsType(source, R.id.virus_pricacy_load, "field 'virusPrivacyLoad'", ImageView.class);
        target.virusThreatLoad = Utils.findRequiredViewAsType(source, R.id.virus_threat_load, "field 'virusThreatLoad'", ImageView.class);

        // Found once as a View, so the same object serves both the typed field and the click
        // listener; the description names both uses for the error message.
        View repairNow = Utils.findRequiredView(source, R.id.repair_now, "field 'repair_now' and method 'onClickRepairNow'");
        target.repair_now = Utils.castView(repairNow, R.id.repair_now, "field 'repair_now'", Button.class);
        repairNowView = repairNow;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
        // handled click, so a burst of taps calls onClickRepairNow once.
        repairNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                // Uses the constructor's target parameter, not the field that unbind clears.
                target.onClickRepairNow();
            }
        });

        target.cleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'cleanSuccessView'", CleanSuccessView.class);
        target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", CleanResultView.class);
        target.virusRepairLoadView = Utils.findRequiredViewAsType(source, R.id.virus_repair_load_view, "field 'virusRepairLoadView'", VirusRepairLoadView.class);
    }

    @Override
    public void unbind() {
        CleanVirusActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as spent even if a later step throws.
        this.target = null;

        target.shieldScanView = null;
        target.gradientAnimationView = null;
        target.navigationView = null;
        target.numberScanView = null;
        target.virusPlaceHolderTop = null;

        target.virus_content_view = null;

        target.virus_item_privacy = null;
        target.virus_item_privacy_title = null;
        target.virus_item_privacy_action = null;

        target.virus_item_protect = null;
        target.virus_item_protect_title = null;
        target.virus_item_protect_action = null;

        target.virusScanView = null;
        target.virusLeakLoad = null;
        target.virusPrivacyLoad = null;
        target.virusThreatLoad = null;
        target.repair_now = null;

        target.cleanSuccessView = null;
        target.resultView = null;
        target.virusRepairLoadView = null;

        // Replaces the repair button's listener with the one
        // DotOnclickListener.getDotOnclickListener returns for null, dropping the debouncing
        // listener that called into the activity.
        repairNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        repairNowView = null;
    }
}
