/*
 * Checks AppManagerActivity's two lists against a prepared device. setUp installs two user apps
 * and one system app with code sizes in the storage-stats shadow and grants usage-stats access. It
 * also points StorageScanner at the emulated storage root and clears its result and AppCache. One
 * test expects the uninstall list to hold the two user apps with sizes, uninstall only the
 * selected one, and drop it on a PackageChangedEvent. The other expects only the selected APK to
 * be installed or deleted. List helpers and the shared reset come from CleanCacheTest.
 */
package com.dralafen.files.clean.guard.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.appmanager.AppManagerActivity;
import com.dralafen.files.clean.guard.event.PackageChangedEvent;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * The package manager, storage-stats and app-ops shadows below are all reached through this
     * application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File root;

    /**
     * Registers a package with the given label and flags, and files a StorageStats whose codeBytes
     * equals bytes under the default volume and the current user.
     */
    private void install(String pkg, String label, int flags, long bytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.codeBytes = bytes;
        shadowOf((StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // Dropping the cached result forces a fresh scan, and a single root keeps the scan to the
        // files each test makes.
        StorageScanner.getInstance().result = null;
        StorageScanner.getInstance().rootDirs = Collections.singletonList(root);
        AppCache.getInstance().clear();
        // 5,000,000 and 7,000,000 bytes for the user apps; the third app carries FLAG_SYSTEM and
        // is expected to stay off the list.
        install("com.example.one", "One", 0, 5_000_000);
        install("com.example.two", "Two", 0, 7_000_000);
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, 1000);
        // Marks the usage-stats app op as allowed for this app's uid and package, so the activity
        // finds usage access granted.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        CleanCacheTest.prepare(context);
    }

    /**
     * Returns -1 while no adapter is set, so a waitFor on the item count keeps polling until the
     * list is filled.
     */
    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Row of the list whose title is the given text. */
    private static int find(Activity activity, int listId, String title) {
        // Walks rows from 0 upward; a title that never appears does not return but ends in an
        // exception from row() once a position has no laid-out holder.
        for (int i = 0; ; i++) {
            TextView view = (TextView) CleanCacheTest.row(activity, listId, i, R.id.item_clean_app_title);
            if (view.getText().toString().equals(title)) {
                return i;
            }
        }
    }

    @After
    public void tearDown() {
        CleanCacheTest.restore();
    }

    @Test
    public void uninstallTabListsUserAppsWithSizesAndUninstallsTheSelected() throws Exception {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        int list = R.id.uninstall_app_recycler;
        // Two rows, because the system app is left out.
        CleanCacheTest.waitFor(() -> count(activity, list) == 2);
        int one = find(activity, list, "One");
        assertEquals(FileSizeFormatter.format(5_000_000).toString(),
                ((TextView) CleanCacheTest.row(activity, list, one, R.id.item_clean_app_desc)).getText().toString());

        // viewId 0 means the row view itself; tapping it opens the system app-details screen for
        // that package.
        CleanCacheTest.row(activity, list, one, 0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.example.one", details.getDataString());

        CleanCacheTest.row(activity, list, one, R.id.item_clean_app_selected).performClick();
        CleanCacheTest.click(activity.findViewById(R.id.uninstall_now));
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.one", uninstall.getDataString());
        // No second start, so only the selected app was sent to uninstall.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The removal event is posted directly to the default bus, and the list must drop to one
        // row without any waiting.
        EventBus.getDefault().post(new PackageChangedEvent(1, "com.example.one"));
        assertEquals(1, count(activity, list));
    }

    @Test
    public void apkTabInstallsAndDeletesExactlyTheSelected() throws Exception {
        // 3000 bytes in Download and 4000 at the root; only a.apk gets selected.
        File a = CleanCacheTest.put(root, "Download/a.apk", 3000);
        File b = CleanCacheTest.put(root, "b.apk", 4000);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        int list = R.id.delete_apk_recycler;
        CleanCacheTest.waitFor(() -> count(activity, list) == 2);
        int rowA = find(activity, list, "a.apk");
        CleanCacheTest.row(activity, list, rowA, R.id.item_clean_app_selected).performClick();

        CleanCacheTest.click(activity.findViewById(R.id.install_now));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A single install intent with the APK MIME type, pointing at a.apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("a.apk"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        CleanCacheTest.click(activity.findViewById(R.id.delete_now));
        // Deletion runs only after the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_positive_button).performClick();
        CleanCacheTest.waitFor(() -> activity.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertFalse(a.exists());
        assertTrue(b.exists());
        // the shared scan no longer lists the deleted APK
        CleanCacheTest.waitFor(() -> StorageScanner.getInstance().result != null);
        assertEquals(1, StorageScanner.getInstance().result.apkList.size());
    }
}
