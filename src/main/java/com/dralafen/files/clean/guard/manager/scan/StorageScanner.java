package com.dralafen.files.clean.guard.manager.scan;

import android.os.Environment;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.manager.TaskExecutor;
import com.dralafen.files.clean.guard.manager.scan.task.ScanListener;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.manager.scan.task.ScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage scanner. It keeps the last scan's result, which the junk, video and APK screens,
 * Home and the popup read; null until a scan has finished.
 */
public class StorageScanner {
    private static StorageScanner instance;

    public List<File> rootDirs = new ArrayList<>();
    public ScanResult result;

    private StorageScanner() {
        rootDirs.add(Environment.getExternalStorageDirectory());
    }

    public static synchronized StorageScanner getInstance() {
        if (instance == null) {
            instance = new StorageScanner();
        }
        return instance;
    }

    /**
     * Scans the root folders in the background; callback gets the ScanResult, listener (may be
     * null) each item found.
     */
    public void scan(CommonCallbacks.ResultCallback callback, ScanListener listener) {
        new ScanTask(rootDirs, new ScanResultKeeper(this, callback), listener)
                .executeOnExecutor(TaskExecutor.getInstance().getExecutor());
    }

    /**
     * After files were deleted: drops the old result and scans again.
     */
    public void refresh() {
        result = null;
        scan(null, null);
    }

    /**
     * Storage access was just granted or refused: scan once so Home can show the junk found.
     */
    public void onPermissionsChecked() {
        if (result == null) {
            scan(null, null);
        }
    }
}
