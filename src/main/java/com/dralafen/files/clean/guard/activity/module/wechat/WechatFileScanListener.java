/*
 * Adds each scanned file's length to the activity's running totalSize and pushes the new sum to
 * the number view, so the figure climbs live while the scan runs.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.manager.WechatCacheManager.WechatCacheScanner;

import java.io.File;

final class WechatFileScanListener implements WechatCacheScanner.WechatFileSizeCallback {

    private final CleanWechatActivity activity;

    @Override
    public final void onFileScanned(File file) {
        activity.totalSize += file.length();
        activity.numberScanView.setNumber(activity.totalSize);
    }

    WechatFileScanListener(CleanWechatActivity cleanWechatActivity) {
        activity = cleanWechatActivity;
    }
}
