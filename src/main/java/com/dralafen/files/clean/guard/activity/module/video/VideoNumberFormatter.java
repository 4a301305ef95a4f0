/*
 * Formats a size value for the number animation, returning only the value text while pushing the
 * matching unit onto the activity's numberScanView as a side effect.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView.NumberFormatter;

final class VideoNumberFormatter implements NumberFormatter {
    private final CleanVideoActivity activity;

    @Override
    public final String format(long value) {
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(value);
        activity.numberScanView.setUnit(formatted.unit);
        return formatted.value;
    }

    VideoNumberFormatter(CleanVideoActivity activity) {
        this.activity = activity;
    }
}
