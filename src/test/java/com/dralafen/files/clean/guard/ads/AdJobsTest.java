package com.dralafen.files.clean.guard.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdLoaderListener;
import com.dralafen.files.clean.guard.ad.refresh.AdLoaderListener.AdPosition;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.view.ShortNativeAdView;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Activity activity;

    @Before
    public void setUp() {
        RemoteAdConfig.getInstance().adEnabled = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RemoteAdConfig.getInstance().adEnabled = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View view, String text) {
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
    public void homeCardShowsPlaceholderAdAndReportsItsClick() {
        final List<String> events = new ArrayList<>();
        final CommonShortCardAdView card = new CommonShortCardAdView(activity);
        activity.setContentView(card);
        final AdRefreshTimer timer = new AdRefreshTimer(AdPosition.APP_HOME);
        timer.listener = new AdRefreshTimer.AdListener() {
            @Override
            public void onAdLoaded(AdHolder holder) {
                assertTrue(holder.isAvailable());
                timer.setAdHolder(holder);
                card.showAd(holder.adModel, new AdListenerAdapter() {
                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdClick() {
                        events.add("click");
                    }
                });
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

        ShortNativeAdView ad = (ShortNativeAdView) card.getChildAt(0);
        // The stand-in's placeholder is made from the home unit's code id and the card's size.
        assertEquals("广告 945000102 #1", ad.titleView.getText().toString());
        assertEquals(Arrays.asList("show"), events);
        ad.actionButton.performClick();
        assertEquals(Arrays.asList("show", "click"), events);
        timer.stop();
    }

    public static class CloseRecorder {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onClose(AdCloseEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void finishInterstitialShowsAndItsClosePostsAdCloseEvent() {
        AdManager.getInstance().preloadAd();
        idle();
        assertTrue(AdManager.getInstance().canShow(activity));
        CloseRecorder recorder = new CloseRecorder();
        EventBus.getDefault().register(recorder);
        try {
            assertTrue(AdManager.getInstance().showInterstitial(activity));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The first unit of the interstitial position (106, template interstitial) won.
            assertEquals("广告 945000106 #1", shadowOf(dialog).getTitle().toString());
            assertTrue(recorder.types.isEmpty());
            dialog.dismiss();
            idle();
            assertEquals(Arrays.asList(1), recorder.types);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void adsDisabledByConfigLoadNothing() {
        RemoteAdConfig.getInstance().adEnabled = false;
        final boolean[] done = {false};
        AdLoaderListener.get(AdPosition.POPUP).load(activity, () -> done[0] = true);
        assertTrue(done[0]);
        AdLoaderListener.get(AdPosition.POPUP).preload();
        idle();
        assertFalse(AdManager.getInstance().adEnabled);
        assertFalse(AdManager.getInstance().showInterstitial(activity));
        // Nothing was loaded while off: the slot has no ad once ads are on again.
        RemoteAdConfig.getInstance().adEnabled = true;
        assertFalse(AdLoaderListener.get(AdPosition.POPUP).isReady());
    }
}
