/*
 * Reads the data partition through StatFs and reports total and used bytes.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public final class StorageUtil {

    public static final class StorageInfo {
        public long totalBytes;
        public long usedBytes;
    }

    /**
     * Total and used bytes of the internal storage that holds app data.
     */
    public static StorageInfo getStorageInfo(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.totalBytes = stat.getTotalBytes();
        // Available bytes exclude system-reserved blocks, so used counts them: 64 GB total with 20
        // GB available reports 44 GB used.
        info.usedBytes = info.totalBytes - stat.getAvailableBytes();
        return info;
    }
}
