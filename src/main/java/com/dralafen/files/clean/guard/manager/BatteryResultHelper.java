package com.dralafen.files.clean.guard.manager;

import android.app.Activity;
import android.content.Context;

import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;

/**
 * Asks, on a tool's result screen, to let the app run in the background (leave battery
 * optimisation), at most as often as BatteryOptimizationDialog.shouldShow allows.
 */
public class BatteryResultHelper {

    /** True when the app already runs free of battery optimisation. */
    public boolean isAllowed(Context context) {
        return BatteryOptimizationUtil.isIgnoringBatteryOptimizations(context);
    }

    public void show(Activity activity) {
        if (BatteryOptimizationDialog.shouldShow(activity)) {
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(activity, 2);
            dialog.listener = () -> BatteryOptimizationUtil.requestIgnore(activity);
            dialog.show();
        }
    }
}
