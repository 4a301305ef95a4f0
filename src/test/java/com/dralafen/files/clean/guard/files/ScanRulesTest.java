package com.dralafen.files.clean.guard.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.dralafen.files.clean.guard.manager.ApkManager.WechatCacheScanner;
import com.dralafen.files.clean.guard.manager.scan.task.CleanTask;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.manager.scan.task.ScanTask;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.model.WechatCacheModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    static File put(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private final Object[] got = new Object[1];

    @Test
    public void scanGroupsJunkAndCleansOnlyTheSelected() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        put(root, "Android/data/com.foo/cache/img/c1", 100);
        put(root, "Android/data/com.foo/files/keep.txt", 700);
        put(root, "Tencent/ads/a1", 200);
        put(root, "Tencent/ads/sub/a2", 50);
        File apk = put(root, "Download/x.apk", 300);
        File video = put(root, "Movies/v.mp4", 400);
        File song = put(root, "Music/song.mp3", 900);
        new ScanTask(Collections.singletonList(root), r -> got[0] = r, null).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ScanResult result = (ScanResult) got[0];
        assertEquals(1, result.appCaches.size());
        assertEquals("com.foo", result.appCaches.get(0).packageName);
        assertEquals(100, result.appCaches.get(0).size);
        assertEquals(250, result.adCaches.get(0).size);
        assertEquals(apk.getPath(), result.apkList.get(0).path);
        assertEquals(Collections.singletonList(video), result.files);

        List<CleanSectionModel> sections = CleanSectionModel.createCacheList(result);
        assertEquals(4, sections.size());
        assertEquals(250, sections.get(0).totalSize);
        assertEquals(400, sections.get(3).totalSize);
        // Videos are the user's own files and start unselected.
        assertEquals(650, CleanSectionModel.calculateCacheSize(sections));
        sections.get(2).data.get(0).selected = false;
        sections.get(3).data.get(0).selected = true;
        assertEquals(750, CleanSectionModel.calculateCacheSize(sections));

        new CleanTask(sections, () -> got[0] = "done").executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", got[0]);
        assertFalse(new File(root, "Android/data/com.foo/cache").exists());
        assertFalse(new File(root, "Tencent/ads").exists());
        assertFalse(video.exists());
        assertTrue(apk.exists());
        assertTrue(song.exists());
        assertTrue(new File(root, "Android/data/com.foo/files/keep.txt").exists());
    }

    @Test
    public void wechatFilesFallInTheirFolderCategory() throws IOException {
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        put(root, "abc/image2/p1.jpg", 10);
        put(root, "abc/image2/debug.log", 5);
        put(root, "abc/sns/s1", 20);
        put(root, "abc/other/unknown.bin", 30);
        WechatCacheScanner scanner = WechatCacheScanner.getInstance();
        scanner.new ScanTask(Collections.singletonList(root), r -> got[0] = r, f -> { })
                .executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        List<WechatCacheModel> rows = WechatCacheModel.createWechatList((WechatCacheScanner.WechatCacheListCallback) got[0]);
        assertEquals(3, rows.size());
        assertEquals(WechatCacheScanner.CATEGORIES[0][0], rows.get(0).title);
        assertEquals(5, rows.get(0).size);
        assertTrue(rows.get(0).selected && rows.get(1).selected);
        assertEquals(20, rows.get(1).size);
        assertEquals(WechatCacheScanner.CATEGORIES[2][0], rows.get(2).title);
        assertFalse(rows.get(2).selected);
    }
}
