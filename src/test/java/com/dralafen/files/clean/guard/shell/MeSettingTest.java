/*
 * Robolectric tests of the Me tab and the screens it leads to. Main is opened through LaunchTest,
 * and click returns the next activity a Me row starts. The tests check each row's target, that
 * WebActivity loads its link_url extra and titles the bundled terms page, and that the settings
 * switches keep their state in MMKV after the screen is rebuilt.
 */
package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MeSettingTest {

    private Intent click(MainActivity main, int id) {
        return LaunchTest.click(main, main.findViewById(id));
    }

    @Test
    public void meRowsOpenSettingsPagesAndContact() {
        MainActivity main = LaunchTest.launch(new Intent());
        // Tab 2 is Me; idling lets its page lay out so that the row views can be found.
        main.mTabLayout.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), click(main, R.id.btn_setting).getComponent().getClassName());
        Intent privacy = click(main, R.id.btn_privacy);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/html/html_privacy.html", privacy.getStringExtra("link_url"));
        assertEquals("file:///android_asset/html/html_terms.html", click(main, R.id.btn_terms).getStringExtra("link_url"));
        // Contact goes through the system chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, click(main, R.id.btn_contact).getAction());
    }

    @Test
    public void webActivityShowsTheBundledPageUnderItsTitle() throws Exception {
        MainActivity main = LaunchTest.launch(new Intent());
        // openTerms only starts WebActivity; the intent is taken from the shadow and used to build
        // the screen.
        WebActivity.openTerms(main, "setting");
        Intent terms = shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        // The WebView must load exactly the link_url extra.
        assertEquals(terms.getStringExtra("link_url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("使用协议", ((NavigationView) web.findViewById(R.id.navigation_view)).tvTitle.getText().toString());
        // The bundled page itself carries the same terms-of-use title (使用协议); the \A delimiter
        // reads the whole stream as one token.
        try (InputStream in = web.getAssets().open("html/html_terms.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("使用协议"));
        }
        // no url: nothing to show
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void settingsSwitchesPersistAcrossRestart() {
        // The app goes through its normal launch before the settings screen is built on its own.
        LaunchTest.launch(new Intent());
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchButton lock = first.get().findViewById(R.id.screen_lock_switch);
        SwitchButton charging = first.get().findViewById(R.id.charging_lock_switch);
        SwitchButton resident = first.get().findViewById(R.id.notification_switch);
        // All three switches must start on.
        assertTrue(lock.isChecked() && charging.isChecked() && resident.isChecked());
        lock.toggle(false);
        resident.toggle(false);
        // The first screen is destroyed before a second is built, so the second can only get the
        // switch states from storage.
        first.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.screen_lock_switch)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.charging_lock_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.notification_switch)).isChecked());
        // With true as the default, a false result can only come from a value stored under
        // screen_lock.
        assertFalse(MMKV.defaultMMKV().decodeBool("screen_lock", true));
    }
}
