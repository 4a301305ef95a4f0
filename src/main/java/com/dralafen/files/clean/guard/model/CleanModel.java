/*
 * Builds selectable rows from scan and app data. Each factory picks the type, the object behind
 * data, the title, the size and whether the row starts selected, and the constructor derives the
 * size text.
 */
package com.dralafen.files.clean.guard.model;

import android.graphics.drawable.Drawable;

import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One selectable row. The type tells what data holds: 0 an installed app (AppInfo), 1 an APK file
 * (ApkInfo), 2 a file (File), 3 an ad cache (AdCacheModel), 4 an app cache (AppCacheModel).
 */
public class CleanModel {
    public int type;
    public Object data;
    public boolean selected;
    public String title;
    public String subtitle;
    public String desc;
    public Drawable drawable;
    /** Bytes this row frees when cleaned. */
    public long size;

    public CleanModel(int type, Object data, String title, long size, boolean selected) {
        this.type = type;
        this.data = data;
        this.title = title;
        this.size = size;
        this.selected = selected;
        // desc stays null for size 0, e.g. for app rows, so those rows show no size.
        if (size > 0) {
            this.desc = sizeText(size);
        }
    }

    public static String sizeText(long size) {
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(size);
        // Formatter value and unit joined by a space.
        return formatted.value + " " + formatted.unit;
    }

    public static List<CleanModel> createListFromMp4(List<File> files) {
        List<CleanModel> list = new ArrayList<>();
        for (File file : files) {
            // Videos start unselected; the size is the file length at the time of the call.
            list.add(new CleanModel(2, file, file.getName(), file.length(), false));
        }
        return list;
    }

    public static List<CleanModel> createListFromApk(List<ApkInfo> apks) {
        List<CleanModel> list = new ArrayList<>();
        for (ApkInfo info : apks) {
            // APK rows start selected; the subtitle is the version, null for an archive that could
            // not be read.
            CleanModel model = new CleanModel(1, info, info.name, info.size, true);
            model.subtitle = info.versionName;
            list.add(model);
        }
        return list;
    }

    public static List<CleanModel> createListFromApp(List<AppInfo> apps) {
        List<CleanModel> list = new ArrayList<>();
        for (AppInfo info : apps) {
            // App rows carry size 0, so they add nothing to section totals or the selected size.
            list.add(new CleanModel(0, info, info.name, 0, true));
        }
        return list;
    }
}
