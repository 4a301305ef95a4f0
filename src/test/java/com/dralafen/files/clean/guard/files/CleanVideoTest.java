/*
 * Robolectric tests of the video clean screen, run against files laid out under the emulated
 * external storage directory. setUp resets the shared StorageScanner singleton and points it at
 * that single root, and tearDown hands back to CleanCacheTest.restore. The tests use
 * CleanCacheTest's helpers for creating files, waiting on conditions and reaching list rows. One
 * test checks the listing, the viewer intent and that only the selected video is deleted; the
 * other checks the empty state.
 */
package com.dralafen.files.clean.guard.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CleanVideoTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // Clearing the cached result makes the screen scan afresh instead of reusing a result left
        // by another test.
        StorageScanner.getInstance().result = null;
        StorageScanner.getInstance().rootDirs = Collections.singletonList(root);
        CleanCacheTest.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CleanCacheTest.restore();
    }

    @Test
    public void scansVideosOpensOneAndDeletesExactlyTheSelected() throws Exception {
        File a = CleanCacheTest.put(root, "Movies/a.mp4", 1000);
        File b = CleanCacheTest.put(root, "DCIM/b.mp4", 2000);
        CleanVideoActivity activity = Robolectric.buildActivity(CleanVideoActivity.class).setup().get();
        View cleanButton = activity.findViewById(R.id.speed_now);
        // The clean button is only enabled once the scan has finished, so its enabled state
        // signals that the total and the list are ready.
        CleanCacheTest.waitFor(cleanButton::isEnabled);
        // The two files add up to 1000 + 2000 = 3000 bytes, and the header shows that total
        // through the same formatter.
        assertEquals(FileSizeFormatter.format(3000).value,
                ((TextView) activity.findViewById(R.id.number_scan_progress)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.speed_content_list)).getAdapter().getItemCount());

        // The list order is not fixed, so the row holding a.mp4 is found by its title: 0 if the
        // first title reads a.mp4, else 1.
        int rowA = ((TextView) CleanCacheTest.row(activity, R.id.speed_content_list, 0, R.id.item_clean_app_title))
                .getText().toString().equals("a.mp4") ? 0 : 1;
        // A click on the row itself opens the video rather than selecting it: a VIEW intent typed
        // video/mp4 with a content URI.
        CleanCacheTest.row(activity, R.id.speed_content_list, rowA, 0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("video/mp4", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());

        // Only the selection toggle of a.mp4's row is clicked, so the clean must remove a.mp4 and
        // keep b.mp4.
        CleanCacheTest.row(activity, R.id.speed_content_list, rowA, R.id.item_clean_app_selected).performClick();
        cleanButton.performClick();
        // The result view appears once cleaning is done, so the file checks after it see the final
        // state.
        CleanCacheTest.waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertFalse(a.exists());
        assertTrue(b.exists());
    }

    @Test
    public void noVideoShowsTheEmptyState() throws Exception {
        // With an empty result already in place and no files created, the screen has no video to
        // list and shows its empty-state text.
        StorageScanner.getInstance().result = new ScanResult();
        CleanVideoActivity activity = Robolectric.buildActivity(CleanVideoActivity.class).setup().get();
        CleanCacheTest.waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.video_empty),
                ((TextView) activity.findViewById(R.id.clean_success_title)).getText().toString());
    }
}
