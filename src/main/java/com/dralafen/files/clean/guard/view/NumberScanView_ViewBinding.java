/*
 * Each findRequiredViewAsType checks that the id exists and casts it to the named type, throwing
 * if either fails. The layout must therefore hold number_scan_progress as a NumberAnimationView
 * and the unit and state ids as TextViews.
 */
package com.dralafen.files.clean.guard.view;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;

/**
 * Binds NumberScanView's number, unit and state labels.
 */
public class NumberScanView_ViewBinding implements Unbinder {
    private NumberScanView target;

    public NumberScanView_ViewBinding(NumberScanView target, View source) {
        this.target = target;

        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.number_scan_progress, "field 'tvProgress'", NumberAnimationView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'tvUnit'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.number_scan_state, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
        NumberScanView target = this.target;
        // target is nulled before the fields, so a second unbind finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets NumberScanView drop its references to the child views once
        // unbound.
        target.tvProgress = null;
        target.tvUnit = null;
        target.tvState = null;
    }
}
