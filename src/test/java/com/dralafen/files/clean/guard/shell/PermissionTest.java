/*
 * Drives the app's permission flow under Robolectric. It covers the first-run permission dialog on
 * MainActivity, the repeat dialog that sends the user to the app's settings page, the notification
 * prompt, and PermissionActivity's one-tap button that steps through each special-access guide.
 * Each test launches screens through LaunchTest and moves the main looper forward by fixed
 * durations so that delayed dialogs appear. It then checks the started intents, the values stored
 * in MMKV and the state of views. MMKV values and shadow system services decide which branch a
 * screen takes, so some tests seed them before launching.
 */
package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.dialog.NotificationPermissionDialog;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * The four runtime permissions the first dialog must request, in the exact order that
     * assertArrayEquals compares against the recorded request.
     */
    private static final String[] ALL = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};

    @Test
    public void permissionDialogRequestsPermissionsAndResultIsRecorded() {
        MainActivity main = LaunchTest.launch(new Intent());
        // The dialog appears only after a delay, so the clock moves 400 ms before the latest
        // dialog is read; read earlier, it may not exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Calls the dialog's callback directly instead of clicking, and expects the agreement link
        // to start WebActivity.
        dialog.callback.onAgreementClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the terms are shown: with the agreement unticked, confirm neither closes the dialog nor asks
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_permission_term_layout).getVisibility());
        // The agree row toggles. This first click leaves it unticked, as the missing request below
        // shows, and the click before the second confirm ticks it again.
        dialog.findViewById(R.id.dialog_permission_term_agree_layout).performClick();
        LaunchTest.click(main, dialog.findViewById(R.id.dialog_permission_confirm));
        assertTrue(dialog.isShowing());
        // Robolectric records no request at all here, so null proves that confirm asked for
        // nothing.
        assertEquals(null, shadowOf(main).getLastRequestedPermission());
        dialog.findViewById(R.id.dialog_permission_term_agree_layout).performClick();
        LaunchTest.click(main, dialog.findViewById(R.id.dialog_permission_confirm));
        // With the agreement ticked, confirm requests all four permissions in one call.
        assertArrayEquals(ALL, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // The show count, read with a default of 1 when absent, becomes 2 after confirming; 2 is
        // also the value the next test seeds to reach the repeat dialog.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1));

        Application app = RuntimeEnvironment.getApplication();
        // The shadow grants the permissions first, so any check the result handler makes sees them
        // granted; each 0 in the result array is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(ALL);
        // Reuses the request code of the recorded request, so the activity matches the result to
        // the request it made.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, ALL, new int[]{0, 0, 0, 0});
        assertTrue(MMKV.defaultMMKV().decodeBool("request_permission_once", false));
        assertTrue(MMKV.defaultMMKV().decodeBool("permission_granted", false));
    }

    @Test
    public void deniedForGoodRepeatDialogSendsToAppSettings() {
        // MMKV is initialised here because this test writes a value before any screen is launched.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // A seeded show count of 2 makes confirm open the app-settings guide instead of the
        // runtime request.
        MMKV.defaultMMKV().encode("permission_dialog_show_time", 2);
        MainActivity main = LaunchTest.launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The click's intent is the guide, carrying app_setting_type 1, and the system app-details
        // page is the other activity started.
        Intent guide = LaunchTest.click(main, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_confirm));
        assertEquals(1, guide.getIntExtra("app_setting_type", 0));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The guide names what is still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() runs create, start and resume, so the guide fills its label before it is read.
        Activity appSetting = Robolectric.buildActivity(PermissionGuideAppSettingActivity.class, guide).setup().get();
        assertEquals("电话", ((TextView) appSetting.findViewById(R.id.notification_permission_guide_app_name)).getText().toString());
    }

    @Test
    public void notificationPromptOpensNotificationSettingsAndResultIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // With every runtime permission granted and notifications switched off, the latest dialog
        // after the delay is expected to be the notification prompt.
        shadowOf(app).grantPermissions(ALL);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // The controller is kept so the test can later pause and resume the screen, as a return
        // from the settings page would.
        ActivityController<MainActivity> c = LaunchTest.open(new Intent());
        MainActivity main = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        NotificationPermissionDialog dialog = (NotificationPermissionDialog) ShadowDialog.getLatestDialog();
        Intent settings = LaunchTest.click(main, dialog.findViewById(R.id.dialog_common_positive_button));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // Notifications are turned on before the pause and resume, and the resume is where
        // notification_resident is expected to become true.
        shadowOf(nm).setNotificationsEnabled(true);
        c.pause().resume();
        assertTrue(MMKV.defaultMMKV().decodeBool("notification_resident", false));
    }

    @Test
    public void oneTapWalksThroughEveryMissingPermissionGuide() {
        LaunchTest.launch(new Intent());
        // the shake of the one-tap button repeats forever: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // Usage-stats access is set to ignored, so that guide counts as missing.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent guide = LaunchTest.click(activity, activity.findViewById(R.id.permission_active));
        // The expected order of the system pages. Each round expects a guide intent followed by
        // its settings page, and the pause and resume that follows (the return from settings)
        // starts the next pair; after the third round nothing more is started.
        String[] settings = {"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION};
        for (String action : settings) {
            // latest first: the guide overlay over the system settings page
            assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals(action, shadowOf(activity).getNextStartedActivity().getAction());
            c.pause().resume();
            guide = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(null, guide);

        // all granted: the button is hidden and its shake stops
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.L");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        View button = activity.findViewById(R.id.permission_active);
        assertEquals(View.INVISIBLE, button.getVisibility());
        // 200 frames of 16 ms, about 3.2 s of clock time. The scale stays exactly 1 at every
        // frame, which shows the shake stopped rather than paused at rest for one frame.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            assertEquals(1f, button.getScaleX(), 0f);
        }
        // each guide's result is reported on the first resume after it, not on every later one
        long reports = ShadowLog.getLogsForTag("EventReporter").stream()
                .filter(log -> log.msg.startsWith("permission_float_window_result")).count();
        assertEquals(1, reports);

        // a screen left while its button still shakes ends the endless shake
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PermissionActivity> left = Robolectric.buildActivity(PermissionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        left.pause().stop().destroy();
        // Zero means that destroying the screen cancelled the repeating animator rather than
        // leaving it running.
        assertEquals(0, AnimationHandler.getAnimationCount());
    }
}
