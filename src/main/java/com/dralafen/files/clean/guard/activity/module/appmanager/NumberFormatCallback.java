/*
 * Formats a byte count for the scan number view, returning the numeric part and setting the view's
 * unit label from the same formatted result, so number and unit stay in step.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class NumberFormatCallback implements NumberAnimationView.NumberFormatter {
    private final AppManagerActivity activity;

    NumberFormatCallback(AppManagerActivity act) {
        this.activity = act;
    }

    @Override
    public final String format(long value) {
        FileSizeFormatter.FormattedSize fs = FileSizeFormatter.format(value);
        activity.numberScanView.setUnit(fs.unit);
        return fs.value;
    }
}
