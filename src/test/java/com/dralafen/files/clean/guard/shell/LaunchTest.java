package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.common.lifecycle.ActivityTracker;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String M = "com.dralafen.files.clean.guard.activity.module.";

    static MainActivity launch(Intent extras) {
        return open(extras).get();
    }

    /** Launches LauncherActivity with the given extras and opens the MainActivity it forwards to. */
    static ActivityController<MainActivity> open(Intent extras) {
        try {
            // butterknife's click debounce is static: a click left un-idled by an earlier test would swallow ours
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, extras).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lets the screen lay out, clicks the view, lets the click settle and returns the next activity the screen started (drained before). */
    static Intent click(Activity screen, View view) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drain
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainWithItsTabsAndForwardsOnlyPendingExtras() {
        Intent in = new Intent().putExtra("pending_intent_from", 5).putExtra("title_type", 2).putExtra("other", 1);
        MainActivity main = launch(in);
        assertEquals(5, main.getIntent().getIntExtra("pending_intent_from", -1));
        assertEquals(2, main.getIntent().getIntExtra("title_type", -1));
        assertFalse(main.getIntent().hasExtra("other"));
        // the app registered its activity tracker at start
        assertSame(main, ActivityTracker.getInstance().currentActivity.get());
        // Clean / News (news server and tabs configured) / Me, in step with the pager pages
        assertEquals(3, main.mTabLayout.getChildCount());
        assertEquals(3, main.mViewPager.getAdapter().getCount());
        assertEquals("清理", ((TextView) main.mTabLayout.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) main.mTabLayout.getChildAt(2)).getText().toString());
        main.mTabLayout.getChildAt(2).performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        main.mViewPager.setCurrentItem(0);
        assertTrue(main.mTabLayout.getChildAt(0).isSelected());

        // back while the splash ad shows closes the app: Main does not open when the ad's time runs out
        ActivityController<LauncherActivity> back = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        back.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(back.get()).getNextStartedActivity());
    }

    @Test
    public void pendingIntentTypeOpensEachTool() {
        String[] tools = {"cache.CleanCacheActivity", "cool.CPUCoolActivity", "notification.CleanNotificationActivity",
                "speed.SpeedActivity", "battery.BatterySaveActivity", "virus.CleanVirusActivity"};
        int[] codes = {1, 4, 7, 2, 3, 9};
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityController<MainActivity> main = open(new Intent().putExtra("pending_intent_type", 1).putExtra("pending_intent_from", 1));
        for (int type = 1; type <= 6; type++) {
            if (type > 1) {
                main.newIntent(new Intent().putExtra("pending_intent_type", type).putExtra("pending_intent_from", 2));
            }
            ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
            assertEquals(M + tools[type - 1], started.intent.getComponent().getClassName());
            assertEquals(codes[type - 1], started.requestCode);
        }
        // rebuilt (turned, or restored), the screen does not act on its launch intent again: its own restart only
        main.recreate();
        assertEquals(MainActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(null, shadowOf(main.get()).getNextStartedActivityForResult());
    }
}
