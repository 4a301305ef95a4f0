package com.dralafen.files.clean.guard.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An APK file found on storage, read with PackageManager's archive info.
 */
public class ApkInfo {
    public String path;
    public String packageName;
    public String name;
    public String versionName;
    public long size;
    /** Loaded on first use by the shrink animation and kept. */
    public Drawable icon;

    /**
     * Reads the package name, label and version of the archive. A file that is not a readable
     * package keeps its file name as label.
     */
    public static ApkInfo fromFile(Context context, File file) {
        ApkInfo info = new ApkInfo();
        info.path = file.getAbsolutePath();
        info.size = file.length();
        info.name = file.getName();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(info.path, 0);
        if (pi != null) {
            info.packageName = pi.packageName;
            info.versionName = pi.versionName;
            if (pi.applicationInfo != null) {
                pi.applicationInfo.sourceDir = info.path;
                pi.applicationInfo.publicSourceDir = info.path;
                CharSequence label = pi.applicationInfo.loadLabel(pm);
                if (label != null) {
                    info.name = label.toString();
                }
            }
        }
        return info;
    }
}
