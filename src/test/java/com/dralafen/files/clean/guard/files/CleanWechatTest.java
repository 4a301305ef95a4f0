/*
 * Robolectric test of the WeChat clean screen. It lays out one file in each of four WeChat storage
 * locations and points both the WeChat scanner and the shared storage scanner at them. It then
 * checks the total, the row count, that only the selected categories are deleted, and that the
 * shared scan drops the deleted cache.
 */
package com.dralafen.files.clean.guard.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.manager.WechatCacheManager.WechatCacheScanner;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanWechatTest {

    @After
    public void tearDown() {
        CleanCacheTest.restore();
    }

    @Test
    public void findsSizesAndDeletesExactlyTheSelectedCategories() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File cache = CleanCacheTest.put(root, "Android/data/com.tencent.mm/cache/t1", 3000);
        File sns = CleanCacheTest.put(root, "tencent/MicroMsg/abc/sns/s1", 2000);
        File image = CleanCacheTest.put(root, "tencent/MicroMsg/abc/image2/p1.jpg", 1000);
        File video = CleanCacheTest.put(root, "tencent/MicroMsg/abc/video/v1.mp4", 4000);
        // Both roots are needed: the cache file lives under the app's data folder, the other three
        // under the message folder.
        WechatCacheScanner.getInstance().rootDirs = Arrays.asList(
                new File(root, "tencent/MicroMsg"), new File(root, "Android/data/com.tencent.mm"));
        CleanCacheTest.prepare(RuntimeEnvironment.getApplication());
        StorageScanner.getInstance().rootDirs = Arrays.asList(root);
        // The shared scan is started before the screen opens, so the last check can watch WeChat's
        // cache leave that scan's list of app caches.
        StorageScanner.getInstance().refresh();

        CleanWechatActivity activity = Robolectric.buildActivity(CleanWechatActivity.class).setup().get();
        View cleanButton = activity.findViewById(R.id.speed_now);
        CleanCacheTest.waitFor(cleanButton::isEnabled);
        // The four files sum to 3000 + 2000 + 1000 + 4000 = 10000 bytes; the header counts all of
        // them even though only two rows start selected.
        assertEquals(FileSizeFormatter.format(10000).value,
                ((TextView) activity.findViewById(R.id.number_scan_progress)).getText().toString());
        assertEquals(activity.getString(R.string.wechat_file_total),
                ((TextView) activity.findViewById(R.id.number_scan_state)).getText().toString());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.speed_content_list)).getAdapter().getItemCount());

        // Rows: cache and moments (selected), chat images, chat videos. Swap moments for images.
        CleanCacheTest.row(activity, R.id.speed_content_list, 1, 0).performClick();
        CleanCacheTest.row(activity, R.id.speed_content_list, 2, 0).performClick();
        cleanButton.performClick();
        CleanCacheTest.waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);

        // Cache stayed selected and images replaced moments, so the cache and image files are gone
        // while the moments and video files remain.
        assertFalse(cache.exists());
        assertFalse(image.exists());
        assertTrue(sns.exists());
        assertTrue(video.exists());
        // the shared scan no longer lists WeChat's deleted cache
        CleanCacheTest.waitFor(() -> StorageScanner.getInstance().result != null && StorageScanner.getInstance().result.appCaches.isEmpty());
    }
}
