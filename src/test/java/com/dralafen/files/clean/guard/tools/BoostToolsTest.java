package com.dralafen.files.clean.guard.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostToolsTest {

    @Before
    public void setUp() {
        // No finish interstitial, so each screen goes straight from success to its result.
        AppConfig.getInstance().config.showFinishAdRate = 0;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The result page is up and shows the given result type. */
    static void assertResult(Activity activity, int type) throws Exception {
        CleanResultView result = activity.findViewById(R.id.result_view);
        assertEquals(View.VISIBLE, result.getVisibility());
        Field field = CleanResultView.class.getDeclaredField("resultType");
        field.setAccessible(true);
        assertEquals(type, field.getInt(result));
    }

    @Test
    public void speedFliesToItsResultThenShowsDone() throws Exception {
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        assertFalse(ScanStateManager.getInstance().isDone(1));
        idle(2000);
        // Takeoff is over: the count is on its way.
        assertEquals(View.VISIBLE, speed.findViewById(R.id.speed_percent_view).getVisibility());
        idle(8000);
        assertTrue(ScanStateManager.getInstance().isDone(1));
        assertTrue(text(speed, R.id.clean_success_title).matches("已加速\\d+%"));
        assertEquals(View.INVISIBLE, speed.findViewById(R.id.speed_plane_view).getVisibility());
        assertResult(speed, 0);

        SpeedActivity again = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        idle(3000);
        assertEquals(again.getString(R.string.speed_result_title), text(again, R.id.clean_success_title));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.speed_plane_view).getVisibility());
        assertResult(again, 0);
    }
}
