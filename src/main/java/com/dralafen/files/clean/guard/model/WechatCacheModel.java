package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.manager.WechatCacheManager.WechatCacheScanner;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One WeChat category row: its files, their total size and whether it will be cleaned.
 */
public class WechatCacheModel {
    public String title;
    public String subtitle;
    public String desc;
    public boolean selected;
    public long size;
    public List<File> files = new ArrayList<>();

    /**
     * One row per category that holds files, in the scanner's category order. Caches and
     * temporary files start selected; the user's own media does not.
     */
    public static List<WechatCacheModel> createWechatList(WechatCacheScanner.WechatScanResult result) {
        List<WechatCacheModel> list = new ArrayList<>();
        for (int i = 0; i < WechatCacheScanner.CATEGORIES.length; i++) {
            List<File> files = result.files.get(i);
            if (files.isEmpty()) {
                continue;
            }
            WechatCacheModel model = new WechatCacheModel();
            model.title = WechatCacheScanner.CATEGORIES[i][0];
            model.subtitle = WechatCacheScanner.CATEGORIES[i][1];
            model.files.addAll(files);
            for (File file : files) {
                model.size += file.length();
            }
            FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(model.size);
            model.desc = formatted.value + " " + formatted.unit;
            model.selected = i < WechatCacheScanner.SELECTED_CATEGORIES;
            list.add(model);
        }
        return list;
    }
}
