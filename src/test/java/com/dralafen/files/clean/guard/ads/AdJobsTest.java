/*
 * Runs ad flows end to end under Robolectric: the speed tool's finish interstitial and result row,
 * ads switched off in the remote config, rendering and clicking a finish ad, and the launcher
 * splash followed by the home card ad. RemoteAdConfig, AppConfig, AdManager and the position slots
 * keep their state across tests. For that reason setUp and tearDown reset the ad switch, the skip
 * flag and the finish-ad rate, and the disabled-ads test first empties the popup slot. Ads are
 * identified by their title text, and reported events by log lines under the EventReporter tag.
 */
package com.dralafen.files.clean.guard.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.provider.WaterfallAdLoader;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.view.ResultNativeAdView;
import com.dralafen.files.clean.guard.common.view.ShortNativeAdView;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Activity activity;
    /**
     * JUnit creates a new instance for each test method, so this holds the configured rate that
     * tearDown restores after the interstitial test overrides it.
     */
    private final int finishAdRate = AppConfig.getInstance().config.showFinishAdRate;

    @Before
    public void setUp() {
        RemoteAdConfig.getInstance().adEnabled = true;
        AdManager.getInstance().setSkipNextAd(false);
        // A bare Activity that serves as the context for the loaders and renders.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RemoteAdConfig.getInstance().adEnabled = true;
        AppConfig.getInstance().config.showFinishAdRate = finishAdRate;
    }

    private static void idle() {
        // Runs only tasks that are already due; it does not move the clock, so delayed work needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares characters, so styled text matches too; the search goes depth
        // first and returns the first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void speedFinishInterstitialShowsAndItsCloseBringsTheResult() {
        // Pinned so the outcome does not depend on the configured rate; the assertions below
        // expect the interstitial to show.
        AppConfig.getInstance().config.showFinishAdRate = 100;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The long literal matters: 4000 << 20 is 4,194,304,000, which is past the int range; 1000
        // of 4000 MiB available is a quarter free.
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Opening the tool loads the finish ads ahead (setEnabled).
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first unit of the interstitial position (106, template interstitial) won.
        assertEquals("广告 945000106 #1", shadowOf(dialog).getTitle().toString());
        View result = speed.findViewById(R.id.result_view);
        // While the interstitial is up, the result view is not yet visible; after the dismiss and
        // two more seconds, it is.
        assertTrue(result.getVisibility() != View.VISIBLE);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, result.getVisibility());
        // the result page's ad row reports its one show however often the row is bound again
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").stream().filter(log -> log.msg.startsWith("ad_result_show")).count());
    }

    @Test
    public void adsDisabledByConfigLoadNothing() {
        // Draining the slot means the readiness check at the end sees only what this test could
        // have loaded.
        while (AdPositionSlot.get(AdPosition.POPUP).takeHolder() != null) {
            // drops popup ads other tests left loaded
        }
        RemoteAdConfig.getInstance().adEnabled = false;
        final boolean[] done = {false};
        AdPositionSlot.get(AdPosition.POPUP).load(activity, () -> done[0] = true);
        // Checked without idling, so with ads off the completion callback runs at once, inside
        // load.
        assertTrue(done[0]);
        AdPositionSlot.get(AdPosition.POPUP).preload();
        idle();
        assertFalse(AdManager.getInstance().adEnabled);
        assertFalse(AdManager.getInstance().showInterstitial(activity));
        // The leftover-clean screen's own waterfall loads nothing either.
        final List<String> results = new ArrayList<>();
        WaterfallAdLoader provider = new WaterfallAdLoader(activity, RemoteAdConfig.getInstance().adPopup.getCacheAds(), new AdDisplayConfig());
        provider.setListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                results.add("loaded");
            }

            @Override
            public void onAdError(String loadId, int code, String msg) {
                results.add("error " + code);
            }
        });
        provider.load();
        idle();
        // Exactly one outcome, an error with the same code AdRulesTest gets when no unit loads,
        // and never a load.
        assertEquals(Arrays.asList("error 1000000001"), results);
        // Nothing was loaded while off: the slot has no ad once ads are on again.
        RemoteAdConfig.getInstance().adEnabled = true;
        // Turning ads back on does not fill the slot by itself; without a new load it stays not
        // ready.
        assertFalse(AdPositionSlot.get(AdPosition.POPUP).isReady());
    }

    @Test
    public void resultRowRendersTheFinishAdAndReportsItsClick() {
        final List<String> events = new ArrayList<>();
        AdPositionSlot slot = AdPositionSlot.get(AdPosition.FINISH);
        slot.load(activity, () -> events.add("loaded"));
        idle();
        AdHolder holder = slot.takeHolder();
        // The cast checks that the finish position renders as a ResultNativeAdView row.
        ResultNativeAdView row = (ResultNativeAdView) AdManager.getInstance().getResultRender(holder.adModel)
                .render(activity, holder.adModel, new AdListenerAdapter() {
                    @Override
                    public void onAdClick() {
                        events.add("click");
                    }
                });
        activity.setContentView(row);
        assertEquals("广告 945000502 #1", row.titleView.getText().toString());
        row.actionButton.performClick();
        // The load callback fires before the click, and each fires exactly once.
        assertEquals(Arrays.asList("loaded", "click"), events);
    }

    @Test
    public void launcherShowsSplashThenHomeCardShowsPlaceholderAdAndReportsItsClick() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        // setup runs the launcher through resume, and one idle then runs its posted work, so the
        // splash ad is already on screen.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        LauncherActivity launcher = controller.get();
        assertNotNull(findText(launcher.getWindow().getDecorView(), "广告 887000104 #1"));
        assertFalse(launcher.isFinishing());

        // After three simulated seconds, the launcher has started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // MainActivity is built from the intent the launcher started, extras included.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        CommonShortCardAdView card = main.findViewById(R.id.home_ad_card);
        ShortNativeAdView ad = (ShortNativeAdView) card.getChildAt(0);
        assertEquals("广告 945000102 #1", ad.titleView.getText().toString());
        // Clearing the log first means the count below sees only this click.
        ShadowLog.clear();
        ad.actionButton.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").stream()
                .filter(log -> log.msg.startsWith("ad_home_fragment_click {ad_type=102}")).count());
    }
}
