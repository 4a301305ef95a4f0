package com.dralafen.files.clean.guard.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.IOException;

/**
 * Looks up how much storage an installed app takes (code and data, cache included) and hands the total to
 * callback. Before API 26 the caller asks PackageManager.getPackageSizeInfo with a
 * PackageSizeObserver, which keeps the callback set when it was made.
 */
public final class PackageSizeQuery {
    private static final PackageSizeQuery INSTANCE = new PackageSizeQuery();

    public SizeCallback callback;

    public interface SizeCallback {
        void onSizeComputed(long size);
    }

    public static PackageSizeQuery getInstance() {
        return INSTANCE;
    }

    /**
     * API 26+: reads the app's storage stats and reports them to the current callback at once.
     */
    public void queryStorageStats(Context context, String packageName) {
        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            callback.onSizeComputed(stats.getAppBytes() + stats.getDataBytes());
        } catch (PackageManager.NameNotFoundException | IOException e) {
            Log.w("PackageSizeQuery", "no storage stats for " + packageName, e);
        }
    }
}
