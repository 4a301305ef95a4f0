package com.dralafen.files.clean.guard.manager.scan.task;

import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What one storage scan found: ad caches, app caches, APK files and videos (files).
 */
public class ScanResult {
    public List<AdCacheModel> adCaches = new ArrayList<>();
    public List<AppCacheModel> appCaches = new ArrayList<>();
    public List<ApkInfo> apkList = new ArrayList<>();
    public List<File> files = new ArrayList<>();
}
