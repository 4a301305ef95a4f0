/*
 * Checks three ad rules under Robolectric: which units the waterfall loader skips and when it
 * fails, how often the refresh timer reloads and when it stops, and how a template ad is placed in
 * a 4:3 result box. The waterfall helper builds a loader over a unit list, records its single
 * outcome through the listener, and runs the main looper before returning it.
 */
package com.dralafen.files.clean.guard.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.provider.WaterfallAdLoader;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes alternating type and id arguments; an odd count throws ArrayIndexOutOfBoundsException
     * and a wrong type throws ClassCastException. For example, units(105, "945105", 102, "945102")
     * gives two units in that order.
     */
    private static List<RemoteAdUnit> units(Object... typeAndId) {
        List<RemoteAdUnit> list = new ArrayList<>();
        for (int i = 0; i < typeAndId.length; i += 2) {
            list.add(new RemoteAdUnit((Integer) typeAndId[i], (String) typeAndId[i + 1]));
        }
        return list;
    }

    /** Loads units through the waterfall; returns "loaded <type> <id>" or "error <code>". */
    private String waterfall(List<RemoteAdUnit> units) {
        // A one-element array lets the anonymous listener set the result; it stays null if neither
        // callback has run by the time the looper is idle.
        final String[] result = {null};
        WaterfallAdLoader provider = new WaterfallAdLoader(app, units, new AdDisplayConfig());
        provider.setListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                result[0] = "loaded " + data.type + " " + data.adId;
            }

            @Override
            public void onAdError(String platform, int code, String msg) {
                result[0] = "error " + code;
            }
        });
        provider.load();
        idle();
        return result[0];
    }

    @Test
    public void waterfallSkipsUnitsWithoutLoaderAndFailsWhenNoneLoads() {
        // 201 has no network provider, 999 no TT loader: both are skipped.
        assertEquals("loaded 105 945105", waterfall(units(201, "tx1", 999, "bad", 105, "945105", 102, "945102")));
        assertEquals("error 1000000001", waterfall(units(201, "tx1", 999, "bad")));
        // An empty list fails with the same code as a list of only skipped units.
        assertEquals("error 1000000001", waterfall(new ArrayList<>()));
        // Without a network every unit is skipped.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("error 1000000001", waterfall(units(102, "945102")));
    }

    @Test
    public void refreshTimerReloadsEachIntervalAtMostFiveTimesUntilPaused() {
        // Remote intervals under 5 s fall back to 15 s.
        long duration = RemoteConfig.getInstance().adRefreshDuration;
        // 1000 ms is under the 5 s floor, so the timer runs every 15 s: one load at start, none
        // after 14 s, and the second at 15 s.
        RemoteConfig.getInstance().adRefreshDuration = 1000;
        final List<AdHolder> loaded = new ArrayList<>();
        AdRefreshTimer timer = new AdRefreshTimer(AdPosition.LOCK);
        timer.listener = new AdRefreshTimer.AdListener() {
            @Override
            public void onAdLoaded(AdHolder holder) {
                loaded.add(holder);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }
        };
        timer.load();
        idle();
        assertEquals(1, loaded.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(1, loaded.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, loaded.size());
        // 120 more seconds would cover eight more 15 s intervals, yet the count stops at five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(5, loaded.size());

        // A new start within the interval waits for it; pause cancels the pending refresh.
        timer.load();
        idle();
        assertEquals(5, loaded.size());
        // pause cancels the refresh that the new start left pending, so another minute brings no
        // load.
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(5, loaded.size());
        assertEquals("945000302", loaded.get(4).getAdId());
        // Restored so later tests see the configured interval.
        RemoteConfig.getInstance().adRefreshDuration = duration;
    }

    @Test
    public void templateAdFillsA4by3ResultBox() {
        AdDisplayConfig config = new AdDisplayConfig();
        // 300 by 225 is exactly 4:3, since 300 / 225 = 4 / 3, the ratio the render is expected to
        // set on the ad view.
        config.expressWidth = 300;
        config.expressHeight = 225;
        final AdData[] loaded = {null};
        WaterfallAdLoader provider = new WaterfallAdLoader(app, units(101, "945101"), config);
        provider.setListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded(AdData data) {
                loaded[0] = data;
            }
        });
        provider.load();
        idle();
        View box = AdManager.getInstance().getResultRender(loaded[0]).render(app, loaded[0], null);
        // The render returns a ConstraintLayout whose first child is the ad view; its constraints
        // tie the ad to the parent's left and bottom edges.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ((ViewGroup) box).getChildAt(0).getLayoutParams();
        assertEquals("4:3", lp.dimensionRatio);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, lp.leftToLeft);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, lp.bottomToBottom);
        assertEquals("广告 945101 #1", ((TextView) ((ViewGroup) box).getChildAt(0)).getText().toString());
    }
}
