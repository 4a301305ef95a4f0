/*
 * Formats each counter value with FileSizeFormatter and, as a side effect, sets the matching unit
 * on numberScanView, so the returned text holds only the number.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

final class WechatNumberFormatter implements NumberAnimationView.NumberFormatter {
    private final CleanWechatActivity activity;

    @Override
    public final String format(long size) {
        FileSizeFormatter.FormattedSize format = FileSizeFormatter.format(size);
        activity.numberScanView.setUnit(format.unit);
        return format.value;
    }

    WechatNumberFormatter(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
