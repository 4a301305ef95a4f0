/*
 * Robolectric tests of the main screen's home page. setUp grants storage and phone permissions,
 * fixes memory use and battery level through the platform shadows, and opens Main through
 * LaunchTest; click returns the next activity a home view starts. The tests cover the screen
 * behind each home item and the figures on the items. They also check the clean header after a
 * tool returns, the one-time notification-access guide, and the storage permission flow from the
 * first request to the settings guide.
 */
package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Prefix of the activity class names; each expected screen name is appended to it.
     */
    private static final String P = "com.dralafen.files.clean.guard.activity.";
    private MainActivity main;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // 3 of 4 GB of RAM in use; the battery at 20 %, known only from the platform's sticky broadcast
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        // With 4,000,000,000 bytes total and 1,000,000,000 available, 3,000,000,000 are in use,
        // which is 75 %, the figure the speed item shows.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A sticky broadcast stays available after it is sent, so level 20 can be read by a later
        // registration for ACTION_BATTERY_CHANGED.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20));
        // Clearing the manager's cached status keeps a value left by an earlier test from being
        // shown instead of the broadcast's level.
        CpuTempManager.getInstance().batteryStatus = null;
        main = LaunchTest.launch(new Intent());
    }

    private Intent click(int id) {
        return LaunchTest.click(main, main.findViewById(id));
    }

    @Test
    public void eachHomeItemOpensItsScreen() {
        // ids and screens are parallel arrays: ids[i] must open P + screens[i], so both need the
        // same order and length.
        int[] ids = {R.id.main_item_speed, R.id.main_item_clean, R.id.main_item_virus, R.id.main_item_cool,
                R.id.main_item_battery, R.id.main_item_video, R.id.main_item_app, R.id.main_item_notification,
                R.id.main_item_deep_speed, R.id.main_setting, R.id.main_permission};
        String[] screens = {"module.speed.SpeedActivity", "module.cache.CleanCacheActivity", "module.virus.CleanVirusActivity",
                "module.cool.CPUCoolActivity", "module.battery.BatterySaveActivity", "module.video.CleanVideoActivity",
                "module.appmanager.AppManagerActivity", "module.notification.CleanNotificationActivity",
                "module.speeddeep.SpeedDeepActivity", "setting.SettingActivity", "permission.PermissionActivity"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(P + screens[i], click(ids[i]).getComponent().getClassName());
        }
        // WeChat is not installed here: a toast instead of a screen
        assertEquals(null, click(R.id.main_item_wechat));
        assertEquals(main.getString(R.string.main_wechat_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsRealFiguresAndRefreshesHeaderAfterCleanReturns() throws Exception {
        TextView speed = ((View) main.findViewById(R.id.main_item_speed)).findViewById(R.id.item_subtitle);
        // 75 follows from the memory set up above: (4 − 1) / 4 GB.
        assertEquals("内存占用75%", speed.getText().toString());
        TextView battery = ((View) main.findViewById(R.id.main_item_battery)).findViewById(R.id.item_subtitle);
        assertEquals("当前手机电量只有20%", battery.getText().toString());
        TextView days = main.findViewById(R.id.main_bottom_days);
        // The days counter must be digits only, whatever its value.
        assertTrue(days.getText().toString().matches("\\d+"));

        // the scan finds the 2000 bytes of ad cache laid out here; back from the clean screen the header shows them
        File ad = new File(Environment.getExternalStorageDirectory(), "adcache/a1");
        ad.getParentFile().mkdirs();
        Files.write(ad.toPath(), new byte[2000]);
        StorageScanner.getInstance().rootDirs = Collections.singletonList(Environment.getExternalStorageDirectory());
        // The intent is kept so that the clean screen's result can be fed back to Main below.
        Intent clean = click(R.id.main_item_clean);
        StorageScanner.getInstance().refresh();
        // Waits at most 300 rounds of 10 ms, about three seconds, idling the main looper each
        // round so work the scan posts to it can run.
        for (int i = 0; i < 300 && StorageScanner.getInstance().result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Delivers RESULT_OK for the clean screen's request, and Main then refreshes its header.
        shadowOf(main).receiveResult(clean, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The header is checked after the shared result is cleared, so the figure it shows does
        // not depend on that result staying in place.
        StorageScanner.getInstance().result = null;
        TopCleanView top = main.findViewById(R.id.main_top_clean_view);
        assertEquals(View.VISIBLE, top.numberScanView.getVisibility());
        // 2000 bytes, the single ad-cache file written above, formatted the way the header formats
        // it.
        assertEquals(FileSizeFormatter.format(2000).value, ((TextView) top.findViewById(R.id.number_scan_progress)).getText().toString());
        // first return from a tool: the notification-access guide opens, once
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "module.notification.CleanNotificationActivity", guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("from_guide", false));
        // A second return, from the speed screen, starts nothing, so the guide opens only once.
        shadowOf(main).receiveResult(click(R.id.main_item_speed), Activity.RESULT_OK, null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storageItemWithoutPermissionAsksFirstThenOpensTheSettingsGuide() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // never asked yet: the system's permission request, and a storage grant starts the tool, phone refused or not
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(R.id.main_item_video).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Grant results follow requestedPermissions: 0 (PERMISSION_GRANTED) for the first entry,
        // storage, and -1 (PERMISSION_DENIED) for the second.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals(P + "module.video.CleanVideoActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // denied for good (no rationale after a request): the guide overlay over the system's app settings page, latest first
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals(P + "permission.PermissionGuideAppSettingActivity", click(R.id.main_item_clean).getComponent().getClassName());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The last request is still the earlier one, so no second system request was made.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }
}
