/*
 * Scans storage on a background thread and sorts what it finds into one ScanResult. doInBackground
 * walks each root recursively. Every find is added to the shared result and posted with
 * publishProgress, and onProgressUpdate turns it into the matching listener call on the main
 * thread. When the walk ends, onPostExecute passes that same result object to the callback.
 */
package com.dralafen.files.clean.guard.manager.scan.task;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Walks the root folders. Android/data/&lt;package&gt;/cache folders are app caches, folders named
 * like ad SDK caches are ad caches, *.apk files are read as packages and *.mp4 files are videos.
 * Each find goes to the listener (may be null) on the main thread, the whole result to callback.
 */
public class ScanTask extends AsyncTask<Void, Object, ScanResult> {
    /**
     * Compared with the lower-cased folder name, so "AD" or "SplashAd" also match; a matching
     * folder counts as a whole and is not walked into.
     */
    static final Set<String> AD_DIRS = new HashSet<>(Arrays.asList(
            "ad", "ads", "adcache", ".adcache", "ad_cache", "splashad", "splash_cache"));

    private final List<File> rootDirs;
    private final CommonCallbacks.ResultCallback callback;
    private final ScanListener listener;
    /**
     * One result per task, filled during the walk and handed to the callback as is.
     */
    private final ScanResult result = new ScanResult();

    public ScanTask(List<File> rootDirs, CommonCallbacks.ResultCallback callback, ScanListener listener) {
        this.rootDirs = rootDirs;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    protected ScanResult doInBackground(Void... voids) {
        for (File root : rootDirs) {
            walk(root);
        }
        return result;
    }

    private void walk(File dir) {
        // Null for an unreadable folder, which is then skipped without a report.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                // Matched against the path as given, with / separators and case kept, e.g.
                // /sdcard/Android/data/com.example/cache; the parent dir is then the package
                // folder, so its name is the package name.
                if (file.getPath().matches(".*/Android/data/[^/]+/cache")) {
                    AppCacheModel model = new AppCacheModel();
                    model.packageName = dir.getName();
                    model.name = appName(model.packageName);
                    model.path = file.getAbsolutePath();
                    model.size = sizeOf(file);
                    // Empty caches are neither listed nor reported.
                    if (model.size > 0) {
                        result.appCaches.add(model);
                        publishProgress(model);
                    }
                } else if (AD_DIRS.contains(name)) {
                    AdCacheModel model = new AdCacheModel(file.getName(), file.getAbsolutePath(), sizeOf(file));
                    if (model.size > 0) {
                        result.adCaches.add(model);
                        publishProgress(model);
                    }
                } else {
                    // Only folders that are neither app caches nor ad caches are descended into.
                    walk(file);
                }
            } else if (name.endsWith(".apk")) {
                // Every .apk is listed, even one that cannot be read as a package.
                ApkInfo info = ApkInfo.fromFile(CleanApp.getInstance(), file);
                result.apkList.add(info);
                publishProgress(file, info);
            } else if (name.endsWith(".mp4")) {
                result.files.add(file);
                publishProgress(file);
            }
        }
    }

    private static String appName(String packageName) {
        // Label of the installed app, or the package name itself when no such app is installed.
        PackageManager pm = CleanApp.getInstance().getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** Bytes of a file, or of every file under a folder. */
    public static long sizeOf(File file) {
        // listFiles is null both for a plain file and for an unreadable folder, and the latter
        // counts as 0. E.g. a folder holding files of 3 and 5 bytes gives 8.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (listener == null) {
            return;
        }
        Object item = values[0];
        // Two values come only from an APK find. Single values are told apart by type, and
        // anything that is not a cache model is a video File.
        if (values.length == 2) {
            listener.onApkScanned((File) item, (ApkInfo) values[1]);
        } else if (item instanceof AdCacheModel) {
            listener.onAdCacheScanned((AdCacheModel) item);
        } else if (item instanceof AppCacheModel) {
            listener.onAppCacheScanned((AppCacheModel) item);
        } else {
            listener.onFileScanned((File) item);
        }
    }

    @Override
    protected void onPostExecute(ScanResult scanResult) {
        // Runs on the main thread once the walk is done.
        callback.onResult(scanResult);
    }
}
