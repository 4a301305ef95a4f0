package com.dralafen.files.clean.guard.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's RAM figures in bytes, as the ActivityManager reports them.
 */
public final class MemoryInfo {

    public static long getTotalMemory(Context context) {
        return read(context).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return read(context).availMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = read(context);
        return info.totalMem - info.availMem;
    }

    private static ActivityManager.MemoryInfo read(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
