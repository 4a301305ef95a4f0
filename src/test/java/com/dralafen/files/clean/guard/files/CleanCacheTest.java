/*
 * Tests CleanCacheActivity on four fixture files and holds helpers the other file tests share. put
 * writes files, waitFor lets background scans and cleans finish, and click and row tap buttons and
 * list rows. prepare and restore reset static library and config state around each test. The first
 * test expects the total of all four files, a clean of only the selected sections after confirming
 * on back, and a second visit that opens straight on the done result. The second expects the
 * battery-optimization prompt to hold the clean until the user returns from the system screen.
 */
package com.dralafen.files.clean.guard.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CleanCacheTest {
    /**
     * Holds the finish-ad rate from before the first prepare(). It is static so it outlives each
     * test, and it is filled only once, so later calls that find the rate already 0 do not
     * overwrite it.
     */
    private static Integer finishAdRate;
    private File root;

    /**
     * Creates missing parent folders and writes size zero bytes, so the file's length is exactly
     * size; an existing file is overwritten.
     */
    static File put(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Lets background tasks finish while the main looper's clock moves on. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms real sleep plus 100 ms of looper time: about three seconds
        // real and thirty seconds of posted delays before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap, then a frame, as ButterKnife's debounced buttons need between taps. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A layout pass so the list's rows exist, then a view of a row (0: the row itself). */
    static View row(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring exactly 1080 by 4000 pixels and laying out makes the RecyclerView bind its
        // visible rows; the 4000-pixel height keeps every row these tests reach on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, and
        // this line then throws.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    static void prepare(Context context) throws ReflectiveOperationException {
        // Static library state outlives a test: ButterKnife's click debouncing (shut by a test that
        // ended right after a click) and FileProvider's roots (each test has its own storage folder).
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With battery optimizations ignored the clean starts without the battery prompt;
        // batteryPromptComesBeforeCleaning sets this back to false to reach the prompt.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        // No finish ad (restored after each test: the config is shared by every test).
        if (finishAdRate == null) {
            finishAdRate = AppConfig.getInstance().config.showFinishAdRate;
        }
        AppConfig.getInstance().config.showFinishAdRate = 0;
    }

    /**
     * Writes back the rate saved by prepare(); the tearDown of each test class using prepare()
     * calls it.
     */
    static void restore() {
        AppConfig.getInstance().config.showFinishAdRate = finishAdRate;
    }

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // One file per section: 1000 bytes of app cache, 2000 of ad cache, a 3000-byte APK and a
        // 4000-byte video.
        put(root, "Android/data/com.foo/cache/c1", 1000);
        put(root, "adcache/a1", 2000);
        put(root, "Download/app.apk", 3000);
        put(root, "Movies/v.mp4", 4000);
        StorageScanner.getInstance().result = null;
        StorageScanner.getInstance().rootDirs = Collections.singletonList(root);
        prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        restore();
    }

    @Test
    public void scanShowsTotalCleansSelectedThenShowsResultAndDoneOnSecondVisit() throws Exception {
        CleanCacheActivity activity = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        View cleanButton = activity.findViewById(R.id.speed_now);
        waitFor(cleanButton::isEnabled);

        // 1000 + 2000 + 3000 + 4000 = 10000 bytes, so all four files are counted.
        FileSizeFormatter.FormattedSize total = FileSizeFormatter.format(10000);
        assertEquals(total.value, ((TextView) activity.findViewById(R.id.number_scan_progress)).getText().toString());
        assertEquals(total.unit, ((TextView) activity.findViewById(R.id.number_scan_unit)).getText().toString());
        // Four rows, one per section, while no section is expanded.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.speed_content_list)).getAdapter().getItemCount());

        // Sections: ad, app cache, APK, video. Leave the APKs out; videos start unselected.
        row(activity, R.id.speed_content_list, 2, R.id.item_clean_section_selected).performClick();
        row(activity, R.id.speed_content_list, 2, 0).performClick();
        row(activity, R.id.speed_content_list, 3, 0).performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // a video row opens in a player, through the app's file provider
        row(activity, R.id.speed_content_list, 4, 0).performClick();
        // With the APK section open, the video section is at row 4; opening it puts v.mp4 at row
        // 5.
        row(activity, R.id.speed_content_list, 5, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/mp4", player.getType());
        assertEquals("content", player.getData().getScheme());
        // Back while the clean is offered asks once; its positive button cleans.
        activity.onBackPressed();
        Dialog please = ShadowDialog.getLatestDialog();
        // Only the ad and app-cache files are still selected: 1000 + 2000 = 3000 bytes, shown with
        // its unit in the dialog title.
        FileSizeFormatter.FormattedSize selected = FileSizeFormatter.format(3000);
        assertEquals(selected.value + " " + selected.unit + " 垃圾未清理",
                ((TextView) please.findViewById(R.id.dialog_common_title)).getText().toString());
        please.findViewById(R.id.dialog_common_positive_button).performClick();
        waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);

        // The two cleaned folders are gone, while the deselected APK and the unselected video
        // remain.
        assertFalse(new File(root, "Android/data/com.foo/cache").exists());
        assertFalse(new File(root, "adcache").exists());
        assertTrue(new File(root, "Download/app.apk").exists());
        assertTrue(new File(root, "Movies/v.mp4").exists());
        assertTrue(ScanStateManager.getInstance().isDone(3));

        // A new visit must reach the result view and show the done title without another clean.
        Activity again = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.junk_file_done),
                ((TextView) again.findViewById(R.id.clean_success_title)).getText().toString());
    }

    @Test
    public void batteryPromptComesBeforeCleaning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Optimizations are not ignored, so pressing clean must show the battery prompt first.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), false);
        ActivityController<CleanCacheActivity> controller = Robolectric.buildActivity(CleanCacheActivity.class).setup();
        Activity activity = controller.get();
        View cleanButton = activity.findViewById(R.id.speed_now);
        waitFor(cleanButton::isEnabled);
        click(cleanButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BatteryOptimizationDialog);
        // The button is still enabled and the ad file still exists, so the prompt stopped the
        // clean before it began.
        assertTrue(cleanButton.isEnabled());
        assertTrue(new File(root, "adcache/a1").exists());
        // Its button asks the system; back from there, within two minutes of the prompt, the clean runs unasked.
        click(((BatteryOptimizationDialog) ShadowDialog.getLatestDialog()).buttonPositive);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Pausing and resuming stands for the return from the system screen, well within two
        // minutes of the prompt.
        controller.pause().resume();
        waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertFalse(new File(root, "adcache/a1").exists());
    }
}
