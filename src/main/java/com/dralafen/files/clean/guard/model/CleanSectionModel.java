package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the junk list: a title, its rows and the size of all of them.
 */
public class CleanSectionModel {
    public int titleRes;
    public List<CleanModel> data = new ArrayList<>();
    public long totalSize;
    public boolean expanded;

    CleanSectionModel(int titleRes, List<CleanModel> data) {
        this.titleRes = titleRes;
        this.data = data;
        for (CleanModel model : data) {
            totalSize += model.size;
        }
    }

    /**
     * Groups a scan into ad caches, app caches, APK files and videos, leaving out empty groups.
     * Everything but the videos (the user's own files) starts selected.
     */
    public static List<CleanSectionModel> createCacheList(ScanResult result) {
        List<CleanModel> ads = new ArrayList<>();
        for (AdCacheModel ad : result.adCaches) {
            ads.add(new CleanModel(3, ad, ad.name, ad.size, true));
        }
        List<CleanModel> apps = new ArrayList<>();
        for (AppCacheModel app : result.appCaches) {
            apps.add(new CleanModel(4, app, app.name, app.size, true));
        }
        List<CleanModel> videos = CleanModel.createListFromMp4(result.files);

        List<CleanSectionModel> sections = new ArrayList<>();
        addSection(sections, R.string.clean_section_ad, ads);
        addSection(sections, R.string.clean_section_app, apps);
        addSection(sections, R.string.clean_section_apk, CleanModel.createListFromApk(result.apkList));
        addSection(sections, R.string.clean_section_video, videos);
        return sections;
    }

    private static void addSection(List<CleanSectionModel> sections, int titleRes, List<CleanModel> data) {
        if (!data.isEmpty()) {
            sections.add(new CleanSectionModel(titleRes, data));
        }
    }

    /**
     * Size of the selected rows of all sections.
     */
    public static long calculateCacheSize(List<CleanSectionModel> sections) {
        long size = 0;
        for (CleanSectionModel section : sections) {
            for (CleanModel model : section.data) {
                if (model.selected) {
                    size += model.size;
                }
            }
        }
        return size;
    }
}
