/*
 * Formats each animated count through FileSizeFormatter and returns only the numeric text, while
 * pushing the matching unit to the scan view.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class NumberFormatCallback implements NumberAnimationView.NumberFormatter {
    private final CleanCacheActivity activity;

    NumberFormatCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String format(long value) {
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.format(value);
        // Set on every call, so the unit follows the value as it crosses unit boundaries.
        activity.numberScanView.setUnit(size.unit);
        return size.value;
    }
}
