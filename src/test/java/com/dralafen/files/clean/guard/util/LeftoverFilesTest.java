package com.dralafen.files.clean.guard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeftoverFilesTest {

    private static File write(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void leftoverFilesOfOnePackageAreFoundAndDeleted() throws IOException {
        write("Android/data/com.gone/cache/a.tmp", 10);
        write("Android/data/com.gone/files/deep/b.db", 20);
        write("Android/obb/com.gone/main.obb", 30);
        write("Android/media/com.gone/c.jpg", 40);
        File other = write("Android/data/com.gone.other/keep.txt", 5);
        File unrelated = write("Download/com.gone.txt", 5);

        List<File> files = ApkFileCollector.findFiles("com.gone");
        List<String> names = new ArrayList<>();
        long total = 0;
        for (File f : files) {
            names.add(f.getName());
            total += f.length();
            assertTrue(FileDeleter.delete(f));
        }
        Collections.sort(names);
        assertEquals("[a.tmp, b.db, c.jpg, main.obb]", names.toString());
        assertEquals(100, total);
        assertTrue(ApkFileCollector.findFiles("com.gone").isEmpty());
        assertTrue(other.exists() && unrelated.exists());
        assertTrue(ApkFileCollector.findFiles("com.never.installed").isEmpty());
    }

    @Test
    public void deletingAFolderTakesEverythingInIt() throws IOException {
        File f = write("Movies/trip/day1/clip.mp4", 10);
        write("Movies/trip/clip2.mp4", 10);
        File trip = new File(Environment.getExternalStorageDirectory(), "Movies/trip");
        assertTrue(FileDeleter.delete(trip.getPath()));
        assertFalse(trip.exists());
        assertFalse(f.exists());
        assertTrue(FileDeleter.delete(new File(trip, "missing")));
    }
}
