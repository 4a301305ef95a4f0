/*
 * Exercises LocalService from outside in Robolectric. Each test creates or starts the service,
 * then sends the system broadcasts it reacts to: battery changes, screen off, package added or
 * removed, and user present. It then checks the activity the service launched, that activity's
 * views, MMKV flags and files on the emulated external storage. The send() and open() helpers
 * drain the main looper, so receivers, posted work and activity lifecycles have run before any
 * assertion. Started activities are read from a queue that each read empties by one, so assertNull
 * means nothing new was launched since the previous read.
 */
package com.dralafen.files.clean.guard.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.popup.PopupActivity;
import com.dralafen.files.clean.guard.activity.power.PowerLockActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.activity.uninstallclean.UnInstallCleanActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResidentServiceTest {
    /**
     * The Robolectric application that receives the broadcasts and records the activities and
     * services started through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Broadcasts the intent, then runs the tasks due on the main looper, so the service's
     * receivers and whatever they post have run before the caller asserts.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixes the scale at 100 so the level reads directly as a percentage; battery(40, CHARGING)
     * means 40 percent while plugged in.
     */
    private void battery(int level, int status) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /**
     * Removes and returns the oldest recorded activity start, or null when there is none; the null
     * checks below depend on this consuming behaviour.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Runs create, start and resume with the given intent, then advances the main looper by four
     * seconds, so work the activity posts with a delay of up to four seconds has run before its
     * views are read.
     */
    private static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /**
     * Turns the notification switch on in settings and expects the flag saved and LocalService
     * started. It then checks that the started service posted an ongoing notification whose tap
     * intent carries pending_intent_from 2. Switching off starts the service again, and that
     * second start must clear the notification.
     */
    @Test
    public void switchingResidentNotificationOnStartsServiceWithItsNotification() {
        // Stores the flag as off first, so the switch starts unchecked whatever value was stored
        // before.
        MMKV.defaultMMKV().encode("notification_resident", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton notificationSwitch = setting.findViewById(R.id.notification_switch);
        assertFalse(notificationSwitch.isChecked());

        notificationSwitch.toggle(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MMKV.defaultMMKV().decodeBool("notification_resident", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalService.class.getName(), started.getComponent().getClassName());
        // In Robolectric, starting a service only records the intent; building the service with
        // that intent and calling startCommand with start id 1 is what runs its start logic.
        Robolectric.buildService(LocalService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification; with an empty list this line throws
        // instead of failing an assertion.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(2, tap.getIntExtra("pending_intent_from", 0));

        // switched off again: the service takes its notification away
        notificationSwitch.toggle(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The second start uses start id 2 and the intent recorded when the switch went off; the
        // empty list that follows shows this start removed what the first one posted.
        Robolectric.buildService(LocalService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /**
     * Plugs in at 40 percent and opens the lock screen. It then follows the level text, the
     * remaining-time text and the full-charge shimmer, and finally tests the slide gesture.
     */
    @Test
    public void batteryBroadcastUpdatesLockScreenAndFullShowsShimmer() {
        // Creating the service first lets it receive the battery broadcasts that follow.
        Robolectric.buildService(LocalService.class).create();
        // Discharging then charging at the same level gives the plug-in transition that the lock
        // screen starts from.
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        PowerLockActivity lock = open(PowerLockActivity.class, new Intent());
        TextView level = lock.findViewById(R.id.tv_battery_number);
        assertEquals("40", level.getText().toString());

        // At 55 percent with 90 seconds per level, (100 − 55) × 90 = 4050 s, or 67 whole minutes,
        // which the expected text shows as one hour seven minutes.
        battery(55, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("55", level.getText().toString());
        // 40 → 55 is no whole step (40 came at plugging in, not at a change): the default 90 s a level stands
        assertEquals("剩余充电时间 1小时7分钟", ((TextView) lock.findViewById(R.id.tv_battery_time)).getText().toString());

        // A full status at 100 swaps the time text for charging_full; isShown is true only when
        // the shimmer container and every ancestor are visible.
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(app.getString(R.string.charging_full), ((TextView) lock.findViewById(R.id.tv_battery_time)).getText().toString());
        assertTrue(lock.findViewById(R.id.shimmer_view_container).isShown());

        // slide to unlock: a short slide springs back, one over a third of the width closes it
        slide(lock, 60);
        // A 60-pixel slide stays under the threshold, so the activity keeps running; the 250-pixel
        // one passes it and the activity finishes.
        assertFalse(lock.isFinishing());
        slide(lock, 250);
        assertTrue(lock.isFinishing());
    }

    /**
     * Feeds a horizontal drag: down at x 20, then a move and an up at 20 + dx, all at y 300 and 20
     * ms apart. The shared down time makes the three events one gesture.
     */
    private static void slide(PowerLockActivity lock, float dx) {
        long t = SystemClock.uptimeMillis();
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20 + dx, 300, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20 + dx, 300, 0));
    }

    /**
     * The lock screen opens on screen off only when the charging_lock flag is on and the last
     * battery broadcast said charging; each case reads the start queue, so no launch is counted
     * twice.
     */
    @Test
    public void screenOffWhileChargingOpensLockScreenOnlyWithSettingOn() {
        Robolectric.buildService(LocalService.class).create();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        MMKV.defaultMMKV().encode("charging_lock", true);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(PowerLockActivity.class.getName(), nextActivity().getComponent().getClassName());

        MMKV.defaultMMKV().encode("charging_lock", false);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        // The launch checked above has already been taken from the queue, so a non-null result
        // here could only come from this new broadcast.
        assertNull(nextActivity());

        MMKV.defaultMMKV().encode("charging_lock", true);
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        // The setting is on again, but the last battery status is discharging, so nothing opens.
        assertNull(nextActivity());
    }

    /**
     * Registers a labelled package before the broadcast so the popup can look up its name. The
     * launch must be a PopupActivity with extra_type 5 whose title is that label.
     */
    @Test
    public void packageAddedOpensInstallPopup() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Star Game";
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.buildService(LocalService.class).create();

        // The package name travels as the scheme-specific part of a package: URI, as in the
        // system's package broadcasts.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));

        Intent popup = nextActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(5, popup.getIntExtra("extra_type", 0));
        PopupActivity activity = open(PopupActivity.class, popup);
        assertEquals("Star Game", ((TextView) activity.findViewById(R.id.popup_content_title)).getText().toString());
    }

    /**
     * Leftovers for the removed package sit under Android/data and Android/media, beside another
     * package's file that must survive. Empty files are enough, since only their existence is
     * checked.
     */
    @Test
    public void packageRemovedCleansLeftoversOrShowsResiduePopup() throws Exception {
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        File cache = new File(android, "data/com.example.gone/cache/img.tmp");
        File media = new File(android, "media/com.example.gone/voice.amr");
        File other = new File(android, "data/com.example.kept/keep.txt");
        for (File file : new File[]{cache, media, other}) {
            file.getParentFile().mkdirs();
            // Opening and closing the stream leaves an empty file.
            new FileOutputStream(file).close();
        }
        Robolectric.buildService(LocalService.class).create();

        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));

        Intent clean = nextActivity();
        assertEquals(UnInstallCleanActivity.class.getName(), clean.getComponent().getClassName());
        UnInstallCleanActivity activity = open(UnInstallCleanActivity.class, clean);
        // The whole data folder of the removed package goes, not just its cache file, and so does
        // its media folder, while the other package's file stays.
        assertFalse(new File(android, "data/com.example.gone").exists());
        assertFalse(media.getParentFile().exists());
        assertTrue(other.exists());
        // The shown count, 2, matches the two files made for the removed package.
        assertEquals(app.getString(R.string.uninstall_deleted, 2),
                ((TextView) activity.findViewById(R.id.tv_uninstall_number)).getText().toString());

        // nothing left behind: the residue popup instead
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.clean")));
        // Nothing was created for com.example.clean, so a popup of type 6 opens instead of the
        // clean screen.
        Intent popup = nextActivity();
        assertEquals(6, popup.getIntExtra("extra_type", 0));
        PopupActivity residue = open(PopupActivity.class, popup);
        assertTrue(((TextView) residue.findViewById(R.id.popup_content_title)).getText().toString().endsWith("卸载残留垃圾"));
    }

    /**
     * The first unlock opens an alert popup of type 1 and an unlock right after opens nothing.
     * Between those checks the test follows the popup's positive button through MainActivity to
     * SpeedActivity. Once the saved last-show time is 30 minutes back, type 2 opens.
     */
    @Test
    public void unlockOpensNextAlertPopupAtMostEvery30Minutes() throws Exception {
        Robolectric.buildService(LocalService.class).create();
        send(new Intent(Intent.ACTION_USER_PRESENT));
        Intent first = nextActivity();
        assertEquals(PopupActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("extra_type", 0));
        PopupActivity popup = open(PopupActivity.class, first);
        String title = ((TextView) popup.findViewById(R.id.popup_content_title)).getText().toString();
        // Accepts either of two title forms, so the test does not depend on which one the popup
        // chooses; the title itself is the failure message.
        assertTrue(title, title.startsWith("手机内存占用超过") || title.endsWith("个进程正在后台运行"));

        send(new Intent(Intent.ACTION_USER_PRESENT));
        // A second unlock straight after the first launches nothing.
        assertNull(nextActivity());

        // memory alert → speed tool, through the main screen
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Reopens ButterKnife's static click gate, which an earlier click may have closed, so the
        // performClick below is not swallowed.
        debounce.set(null, true);
        popup.findViewById(R.id.popup_content_positive).performClick();
        Intent main = nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both extras are 4; once built with this intent, MainActivity must start SpeedActivity
        // for a result.
        assertEquals(4, main.getIntExtra("pending_intent_type", 0));
        assertEquals(4, main.getIntExtra("pending_intent_from", 0));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(SpeedActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the last popup 30 minutes ago: the next type opens
        MMKV.defaultMMKV().encode("popup_alert_show_last_time", System.currentTimeMillis() - 30 * 60 * 1000);
        // The last show was stored 30 minutes before now, so by the time this unlock is handled
        // the gap is at least 30 minutes, which is enough for the next type, 2.
        send(new Intent(Intent.ACTION_USER_PRESENT));
        Intent second = nextActivity();
        assertEquals(2, second.getIntExtra("extra_type", 0));
        assertTrue(((TextView) open(PopupActivity.class, second).findViewById(R.id.popup_content_title)).getText().toString().contains("垃圾文件"));
    }
}
