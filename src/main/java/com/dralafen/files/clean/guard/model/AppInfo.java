/*
 * Holds an app's package, label and system flag; AppCacheModel extends it.
 */
package com.dralafen.files.clean.guard.model;

/**
 * An installed app.
 */
public class AppInfo {
    public String packageName;
    public String name;
    public boolean isSystemApp;
}
