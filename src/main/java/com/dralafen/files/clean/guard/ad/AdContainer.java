/*
 * Holds the app's exit ad in a lazily created singleton whose slot is the AdPositionSlot for the
 * EXIT position. show() takes a holder from that slot, adds a card view to the given container,
 * and reports show and click events tagged with the ad's type. Loading into the slot is done by
 * other callers.
 */
package com.dralafen.files.clean.guard.ad;

import android.view.ViewGroup;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.view.ad.CommonCardAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide ad slots that are not tied to one screen.
 */
public final class AdContainer {

    /** The exit ad: MainActivity loads it on back; ByeActivity shows it. */
    public static final class ExitAdLoader {
        private static ExitAdLoader instance;
        public final AdPositionSlot slot = AdPositionSlot.get(AdPosition.EXIT);

        /**
         * It is synchronized so that two threads making the first call at the same time still
         * share one instance and one slot.
         */
        public static synchronized ExitAdLoader getInstance() {
            if (instance == null) {
                instance = new ExitAdLoader();
            }
            return instance;
        }

        /** Shows the loaded exit ad as a card in container; false when none is ready. */
        public boolean show(ViewGroup container) {
            AdHolder holder = slot.takeHolder();
            if (holder == null || holder.adModel == null) {
                return false;
            }
            // One map, holding ad_type from the holder's model, is shared by the show event and
            // the click event.
            final Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(holder.adModel.type));
            CommonCardAdView card = new CommonCardAdView(container.getContext());
            // The card is added before showAd is called, filling the container's width with a
            // height set by its content. true is returned once the card is added, before any show
            // event arrives.
            container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            card.showAd(holder.adModel, new AdListenerAdapter() {
                @Override
                public void onAdShow() {
                    EventReporter.report(container.getContext(), "ad_exit_show", map);
                }

                @Override
                public void onAdClick() {
                    EventReporter.report(container.getContext(), "ad_exit_click", map);
                }
            });
            return true;
        }
    }
}
