/*
 * Robolectric tests of leaving the main screen with back. The RemoteConfig singleton's locked flag
 * decides between a plain double-back exit and the exit prompt dialog, and the prompt's timing is
 * kept in MMKV under exit_dialog_show_time. Each test opens Main with openMain, which dismisses
 * the dialog shown at start and resets the dialog shadow, so a null latest dialog later means back
 * showed none.
 */
package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.bye.ByeActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.dialog.ExitPromptDialog;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    @After
    public void lock() {
        // the bundled config's value
        RemoteConfig.getInstance().locked = true;
    }

    private MainActivity openMain() {
        MainActivity main = LaunchTest.launch(new Intent());
        // Idles 400 ms so that the dialog Main opens at start is showing before it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        return main;
    }

    @Test
    public void backTwiceExitsAndTheHintExpiresAfterFiveSeconds() {
        // locked: no exit prompt, no exit ad
        MainActivity main = openMain();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());
        // Six seconds passes the five-second hint window, so the next back counts as a first press
        // again and only the third back finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // the exit-ad screen closes itself
        ByeActivity bye = Robolectric.buildActivity(ByeActivity.class).setup().get();
        // Three seconds of idle is enough for the exit screen to finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(bye.isFinishing());
    }

    @Test
    public void exitPromptKeepsTenMinuteGapAndStopsAfterTwoToolLaunches() {
        // a remote config that lifts the lock
        RemoteConfig.getInstance().locked = false;
        MainActivity main = openMain();
        main.onBackPressed();
        // first leave: the clean guide offers the virus scan
        ExitPromptDialog prompt = (ExitPromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's positive button must start the virus scan screen.
        Intent virus = LaunchTest.click(main, prompt.contentView.findViewById(R.id.popup_content_positive));
        assertEquals("com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity", virus.getComponent().getClassName());
        ShadowDialog.reset();
        // within 10 minutes of the last prompt: only the exit hint
        main.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Lets the exit hint expire, so the next back is not taken as a second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // 600001 ms is one millisecond past ten minutes (600000 ms) since the last prompt, so the
        // gap rule lets the prompt show again.
        MMKV.defaultMMKV().encode("exit_dialog_show_time", System.currentTimeMillis() - 600001);
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitPromptDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        // two tool launches from this screen: no prompt any more even after the gap
        MMKV.defaultMMKV().encode("exit_dialog_show_time", 0L);
        main.startSpeedCheck();
        main.startCpuCool();
        main.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
