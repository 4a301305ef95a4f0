package com.dralafen.files.clean.guard.ad.loader;

import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;

/**
 * Loads ahead the ads of the screens that follow a popup: the home card and the finish ads.
 */
public final class AdPreloader {
    public static void preload() {
        AdPositionSlot.get(AdPosition.APP_HOME).preload();
        AdPositionSlot.get(AdPosition.INTERSTITIAL).preload();
        AdPositionSlot.get(AdPosition.FINISH).preload();
    }
}
