package com.dralafen.files.clean.guard.ad.loader;

import com.dralafen.files.clean.guard.ad.refresh.AdLoaderListener;
import com.dralafen.files.clean.guard.ad.refresh.AdLoaderListener.AdPosition;

/**
 * Loads ahead the ads of the screens that follow a popup: the home card and the finish ads.
 */
public final class AdPreloader {
    public static void preload() {
        AdLoaderListener.get(AdPosition.APP_HOME).preload();
        AdLoaderListener.get(AdPosition.INTERSTITIAL).preload();
        AdLoaderListener.get(AdPosition.FINISH).preload();
    }
}
