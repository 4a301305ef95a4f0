package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherForwardsPendingExtrasToMainActivity() {
        Intent launch = new Intent().putExtra("pending_intent_from", 5).putExtra("pending_intent_type", 4).putExtra("other", 1);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("pending_intent_from", -1));
        assertEquals(4, next.getIntExtra("pending_intent_type", -1));
        assertTrue(!next.hasExtra("other"));
        assertTrue(launcher.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent tool = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity", tool.getComponent().getClassName());
    }
}
