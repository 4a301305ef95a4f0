package com.dralafen.files.clean.guard.model;

/**
 * An app's cache folder on shared storage (Android/data/&lt;package&gt;/cache). It is an AppInfo so
 * that rows of type 4 show the app's icon.
 */
public class AppCacheModel extends AppInfo {
    public String path;
    public long size;
}
