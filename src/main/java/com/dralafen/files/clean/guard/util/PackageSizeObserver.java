package com.dralafen.files.clean.guard.util;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Observer for the hidden PackageManager.getPackageSizeInfo (before API 26). It keeps the query's
 * callback as it was when the observer was made, so each row gets its own result even though the
 * query's callback is set again for the next row before this answer arrives.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final PackageSizeQuery.SizeCallback callback;

    public PackageSizeObserver(PackageSizeQuery query) {
        this.callback = query.callback;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded && callback != null) {
            callback.onSizeComputed(stats.codeSize + stats.dataSize + stats.cacheSize);
        }
    }
}
