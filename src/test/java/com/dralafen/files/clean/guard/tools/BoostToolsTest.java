/*
 * Runs four tool screens (speed boost, deep speed, battery saver and CPU cooler) through their
 * scan, action and result phases under Robolectric, on a paused choreographer that the tests
 * advance in 16 ms frames. setUp fixes the singletons and shadow services that the screens read:
 * 3000 of 4000 MB of memory in use, two extra installed packages, no finish interstitial, battery
 * optimisation already ignored, and an empty AppCache. Each test checks that ScanStateManager
 * marks the tool done and that the result view shows the tool's result type. It then checks that
 * reopening the tool goes straight to its done state. The static helpers are shared with
 * PrivacyToolsTest.
 */
package com.dralafen.files.clean.guard.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.speeddeep.SpeedDeepActivity;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.event.CoolDownEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostToolsTest {

    /** A click debounce left pending by an earlier test (its looper is gone) would swallow clicks. */
    static void allowClicks() throws Exception {
        // ButterKnife keeps one static flag for all debounced clicks and turns it back on by
        // posting to the view's looper. The field is static, so setBoolean takes a null receiver,
        // and reflection is needed because the field is not reachable from this package.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void setUp() throws Exception {
        allowClicks();
        // Animations run on the clock that the tests advance, frame by frame.
        ShadowChoreographer.setPaused(true);
        // No finish interstitial, so each screen goes straight from success to its result.
        finishAdRate = AppConfig.getInstance().config.showFinishAdRate;
        AppConfig.getInstance().config.showFinishAdRate = 0;
        // An installer trip in an earlier test would skip the next interstitial.
        AdManager.getInstance().setSkipNextAd(false);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting left by 20 multiplies by 1,048,576, so this is 4000 MB in bytes. With 1000 MB
        // available, 3000 MB are in use, which is the 75 the deep-speed test expects.
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The app already runs free of battery optimisation, so no dialog stops the action.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        // Two extra packages give the app lists at least two entries, which the list assertions
        // rely on.
        for (String name : new String[]{"com.example.chat", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // Emptying the cache makes each screen load the installed apps again; awaitApps waits
        // until appInfos is non-null again.
        AppCache.getInstance().clear();
    }

    private int finishAdRate;

    @After
    public void tearDown() {
        AppConfig.getInstance().config.showFinishAdRate = finishAdRate;
    }

    /** Lets AppCache's background load of the installed apps reach the main thread. */
    static void awaitApps() throws InterruptedException {
        // Waits up to 100 rounds, about 2 s of real sleep. The sleep lets the loading thread run
        // in real time, and the idle delivers whatever it posted to the main looper. It never
        // fails on its own; if the apps never arrive, the later assertions fail instead.
        for (int i = 0; i < 100 && AppCache.getInstance().appInfos == null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        // One more frame after appInfos is set lets the work posted with the load result run.
        idle(10);
    }

    /** Advances the clock frame by frame: idleFor runs only what is due at its end. */
    static void idle(long ms) {
        // Rounds up to whole 16 ms frames. For example, idle(10) runs one frame, idle(1000) runs
        // 63 frames (1008 ms) and idle(4000) runs exactly 250.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String text(Activity activity, int id) {
        // The cast requires the id to be a TextView; any other view throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The result page is up and shows the given result type. */
    static void assertResult(Activity activity, int type) throws Exception {
        CleanResultView result = activity.findViewById(R.id.result_view);
        assertEquals(View.VISIBLE, result.getVisibility());
        // The result type is read by reflection from the view's private field. The types seen here
        // are 0 for speed, 9 for deep speed, 1 for battery, 3 for cooling, and 8 and 6 in
        // PrivacyToolsTest.
        Field field = CleanResultView.class.getDeclaredField("resultType");
        field.setAccessible(true);
        assertEquals(type, field.getInt(result));
    }

    @Test
    public void speedFliesToItsResultThenShowsDone() throws Exception {
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        // ScanStateManager is a singleton, so its done state is checked before the run to make the
        // later true mean something.
        assertFalse(ScanStateManager.getInstance().isDone(1));
        idle(4000);
        // Takeoff is over: the count is on its way.
        assertEquals(View.VISIBLE, speed.findViewById(R.id.speed_percent_view).getVisibility());
        idle(10000);
        assertTrue(ScanStateManager.getInstance().isDone(1));
        // The title must match the boosted-percent pattern with any number of digits, since the
        // percentage is not fixed.
        assertTrue(text(speed, R.id.clean_success_title).matches("已加速\\d+%"));
        assertEquals(View.INVISIBLE, speed.findViewById(R.id.speed_plane_view).getVisibility());
        assertResult(speed, 0);
        // a screen left while its success view still blinks ends the endless blink
        ActivityController<SpeedActivity> left = Robolectric.buildActivity(SpeedActivity.class).setup();
        idle(1000);
        left.pause().stop().destroy();
        assertEquals(0, AnimationHandler.getAnimationCount());

        // Once the tool is done, a fresh screen skips the run: within 4 s it shows the result
        // title and hides the plane.
        SpeedActivity again = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        idle(4000);
        assertEquals(again.getString(R.string.speed_result_title), text(again, R.id.clean_success_title));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.speed_plane_view).getVisibility());
        assertResult(again, 0);
    }

    @Test
    public void deepSpeedCountsUsedMemoryListsAppsAndSpeedsUp() throws Exception {
        SpeedDeepActivity deep = Robolectric.buildActivity(SpeedDeepActivity.class).setup().get();
        // The app list fills from AppCache, so the load is awaited before the scan time is spent.
        awaitApps();
        idle(7000);
        // 3000 of 4000 MB in use.
        assertEquals("75", text(deep, R.id.number_scan_progress));
        View speedNow = deep.findViewById(R.id.speed_now);
        assertEquals(View.VISIBLE, deep.findViewById(R.id.speed_content_view).getVisibility());
        RecyclerView list = deep.findViewById(R.id.speed_content_list);
        int apps = list.getAdapter().getItemCount();
        // At least the two packages installed in setUp.
        assertTrue(apps >= 2);
        // the app itself is not among the apps to close
        assertTrue(AppCache.getInstance().appInfos.stream().noneMatch(app -> app.packageName.equals(deep.getPackageName())));
        assertEquals(String.format(deep.getString(R.string.deep_speed_list_subtitle), apps), text(deep, R.id.speed_content_subtitle));
        assertTrue(speedNow.isEnabled());
        // ButterKnife's click debounce lets the next click through once the main looper has run.
        deep.findViewById(R.id.speed_content_selected).performClick();
        idle(16);
        assertFalse(speedNow.isEnabled());
        deep.findViewById(R.id.speed_content_selected).performClick();
        idle(16);

        speedNow.performClick();
        idle(10000);
        // Deep speed reports done under id 9 and shows result type 9.
        assertTrue(ScanStateManager.getInstance().isDone(9));
        assertTrue(text(deep, R.id.clean_success_title).matches("已加速\\d+%"));
        assertResult(deep, 9);

        SpeedDeepActivity again = Robolectric.buildActivity(SpeedDeepActivity.class).setup().get();
        idle(4000);
        assertEquals(again.getString(R.string.speed_result_title), text(again, R.id.clean_success_title));
        // On a repeat visit the action button stays hidden.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.speed_now).getVisibility());
        assertResult(again, 9);
    }

    @Test
    public void batterySaverScansAsksOnceOnBackAndSaves() throws Exception {
        BatterySaveActivity battery = Robolectric.buildActivity(BatterySaveActivity.class).setup().get();
        awaitApps();
        idle(5000);
        View speedNow = battery.findViewById(R.id.speed_now);
        assertTrue(speedNow.isEnabled());
        // Once the scan is over, the state text shows the saving-process string and the action
        // button is enabled.
        assertEquals(battery.getString(R.string.battery_saving_process), text(battery, R.id.number_scan_state));
        RecyclerView list = battery.findViewById(R.id.speed_content_list);
        assertTrue(list.getAdapter().getItemCount() >= 2);

        // The first back press shows PleaseDialog. Resetting ShadowDialog afterwards makes
        // getLatestDialog return null unless a new dialog appears, which the second press must not
        // cause.
        battery.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        idle(1000);
        battery.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(battery.isFinishing());

        // A fresh screen is needed because the first one finished on the second back press.
        BatterySaveActivity saver = Robolectric.buildActivity(BatterySaveActivity.class).setup().get();
        idle(5000);
        // the finish interstitial shows first; its close brings the result
        AppConfig.getInstance().config.showFinishAdRate = 100;
        saver.findViewById(R.id.speed_now).performClick();
        idle(8000);
        // After 8 s the showing dialog is the interstitial, and dismissing it lets the result page
        // appear.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle(1000);
        assertTrue(ScanStateManager.getInstance().isDone(2));
        assertEquals(saver.getString(R.string.clean_done), text(saver, R.id.clean_success_title));
        assertResult(saver, 1);

        BatterySaveActivity again = Robolectric.buildActivity(BatterySaveActivity.class).setup().get();
        idle(4000);
        assertEquals(again.getString(R.string.battery_result_title), text(again, R.id.clean_success_title));
        assertResult(again, 1);
    }

    /**
     * Counts the CoolDownEvents posted while this test is registered on the default EventBus.
     */
    private int coolDowns;

    @Subscribe
    public void onCoolDown(CoolDownEvent event) {
        coolDowns++;
    }

    @Test
    public void coolerReadsTheBatteryTemperatureAndCoolsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The temperature is reset to 0, so the shown value must come from the broadcast.
        CpuTempManager.getInstance().temperature = 0;
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 420 is shown as 42. Because the
        // broadcast is sticky, the screen receives it as soon as it registers.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 420).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        // The test registers before the screen starts, so the event is counted, and unregisters
        // afterwards, so events from later tests do not reach it.
        EventBus.getDefault().register(this);
        CPUCoolActivity cool = Robolectric.buildActivity(CPUCoolActivity.class).setup().get();
        idle(4000);
        assertEquals("42", text(cool, R.id.number_scan_progress));
        idle(10000);
        EventBus.getDefault().unregister(this);
        assertTrue(ScanStateManager.getInstance().isDone(4));
        assertEquals(1, coolDowns);
        int lowered = CpuTempManager.getInstance().temperature;
        // The cooled value falls 2 to 5 degrees below 42. For example, 39 gives the title "-3℃，"
        // followed by the finished string.
        assertTrue(lowered >= 37 && lowered <= 40);
        assertEquals(String.format("-%d℃，%s", 42 - lowered, cool.getString(R.string.coolling_finished)),
                text(cool, R.id.clean_success_title));
        assertResult(cool, 3);

        // A repeat visit shows the done title at once with the same result type 3.
        CPUCoolActivity again = Robolectric.buildActivity(CPUCoolActivity.class).setup().get();
        idle(4000);
        assertEquals(again.getString(R.string.coolling_finished_done), text(again, R.id.clean_success_title));
        assertResult(again, 3);
    }
}
