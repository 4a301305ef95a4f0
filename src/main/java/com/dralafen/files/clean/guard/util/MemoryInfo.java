/*
 * Both public getters go through read, which asks ActivityManager to fill a MemoryInfo and parses
 * /proc/meminfo only when totalMem comes back 0. Used memory is taken from a single snapshot.
 */
package com.dralafen.files.clean.guard.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's RAM figures in bytes, as the ActivityManager reports them (or, where it reports
 * none, as the kernel's /proc/meminfo does).
 */
public final class MemoryInfo {

    public static long getTotalMemory(Context context) {
        return read(context).totalMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = read(context);
        // Total and available come from the same read: 4,000,000,000 total with 1,500,000,000
        // available gives 2,500,000,000 used.
        return info.totalMem - info.availMem;
    }

    private static ActivityManager.MemoryInfo read(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem == 0) {
            readMeminfo(info);
        }
        return info;
    }

    private static void readMeminfo(ActivityManager.MemoryInfo info) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split("\\s+");
                if (parts[0].equals("MemTotal:")) {
                    // The kernel lists kB: "MemTotal:   3881024 kB" splits into "MemTotal:",
                    // "3881024", "kB", and 3881024 × 1024 = 3,974,168,576 bytes.
                    info.totalMem = Long.parseLong(parts[1]) * 1024;
                } else if (parts[0].equals("MemAvailable:")) {
                    info.availMem = Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (IOException e) {
            // No kernel figures either: the ActivityManager's stand.
        }
    }
}
