package com.dralafen.files.clean.guard.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDecisionsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void batteryDialogShowsOnlyWhileOptimisedAndNotTooSoon() {
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        assertTrue(BatteryOptimizationDialog.shouldShow(activity));
        MMKV.defaultMMKV().encode("battery_optimization_time", System.currentTimeMillis() - 60000);
        assertFalse(BatteryOptimizationDialog.shouldShow(activity));
        MMKV.defaultMMKV().encode("battery_optimization_time", 0L);
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        assertFalse(BatteryOptimizationDialog.shouldShow(activity));
        // The request goes to the system's own prompt for this package.
        assertTrue(BatteryOptimizationUtil.requestIgnore(activity));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, sent.getAction());
        assertEquals("package:" + activity.getPackageName(), sent.getDataString());
    }

    @Test
    public void permissionResultIsTrueOnlyWhenAllOfOurRequestIsGranted() {
        List<Object> results = new ArrayList<>();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        PermissionCheckHelper.handleResult(activity, 7, perms, new int[]{granted, granted}, results::add);
        assertTrue(results.isEmpty());
        PermissionCheckHelper.handleResult(activity, PermissionCheckHelper.REQUEST_CODE, perms, new int[]{granted, denied}, results::add);
        PermissionCheckHelper.handleResult(activity, PermissionCheckHelper.REQUEST_CODE, perms, new int[]{granted, granted}, results::add);
        PermissionCheckHelper.handleResult(activity, PermissionCheckHelper.REQUEST_CODE, new String[0], new int[0], results::add);
        assertEquals(List.of(false, true, false), results);

        assertFalse(PermissionCheckHelper.hasPermission(activity, perms[1]));
        shadowOf(activity.getApplication()).grantPermissions(perms[1]);
        assertTrue(PermissionCheckHelper.hasPermission(activity, perms[1]));
        PermissionCheckHelper.requestBasicPermissions(activity);
        assertEquals(PermissionCheckHelper.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void specialAccessChecksReadThePlatformAndGuidesOpenItsSettings() {
        // The support library caches the last non-null listener setting, so it is set empty, not left unset.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", "");
        assertFalse(NotificationPermissionChecker.isEnabled(activity));
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.service.NotificationCleanService");
        assertTrue(NotificationPermissionChecker.isEnabled(activity));

        assertTrue(PermissionUtils.isUsageSupported(activity));
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtils.isUsageGranted(activity));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionUtils.isUsageGranted(activity));

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(FloatWindowPermissionHelper.isGranted(activity));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(FloatWindowPermissionHelper.isGranted(activity));

        assertTrue(PermissionUtils.canGuideUsage(activity));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(NotificationPermissionChecker.request(activity, "com.example.app", 10123));
        Intent notify = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals("com.example.app", notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(PermissionCheckHelper.canOpenAppSettings(activity.getApplication()));
        Intent details = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
