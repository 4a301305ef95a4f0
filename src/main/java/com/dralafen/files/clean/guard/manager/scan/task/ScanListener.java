package com.dralafen.files.clean.guard.manager.scan.task;

import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;

/**
 * Told on the main thread about each item as the scan finds it.
 */
public interface ScanListener {
    void onAdCacheScanned(AdCacheModel item);

    void onAppCacheScanned(AppCacheModel item);

    void onApkScanned(File apk, ApkInfo info);

    /** A video file. */
    void onFileScanned(File file);
}
