package com.dralafen.files.clean.guard.ad.refresh;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.pool.AdPoolManager;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.ad.AdSpace;

import java.util.EnumMap;
import java.util.Map;

/**
 * The ads of one position. It loads the units RemoteAdConfig gives the position through an
 * AdPoolManager and hands each loaded ad out once. Nothing loads while ads are off.
 */
public final class AdPositionSlot {

    public enum AdPosition {
        SPLASH, APP_HOME, APP_COMMON_SHORT, LOCK, POPUP, FINISH, INTERSTITIAL, EXIT, NEWS
    }

    private static final Map<AdPosition, AdPositionSlot> slots = new EnumMap<>(AdPosition.class);

    public final AdPosition position;
    public final AdPoolManager manager;
    /** The ad last handed out or handed in (ModelReadyAdapter). */
    public AdData adData;

    private AdPositionSlot(AdPosition position) {
        this.position = position;
        manager = new AdPoolManager(displayConfig(CleanApp.getInstance()));
    }

    public static synchronized AdPositionSlot get(AdPosition position) {
        AdPositionSlot slot = slots.get(position);
        if (slot == null) {
            slot = new AdPositionSlot(position);
            slots.put(position, slot);
        }
        return slot;
    }

    /** Cards fill the screen width less 20 dp at 4:3; sizes in dp for templates, px for images. */
    private static AdDisplayConfig displayConfig(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        AdDisplayConfig config = new AdDisplayConfig();
        config.expressWidth = dm.widthPixels / dm.density - 20;
        config.expressHeight = config.expressWidth * 0.75f;
        config.imageWidth = (int) (config.expressWidth * dm.density);
        config.imageHeight = (int) (config.expressHeight * dm.density);
        return config;
    }

    private AdSpace space() {
        RemoteAdConfig config = RemoteAdConfig.getInstance();
        switch (position) {
            case SPLASH:
                return config.adSplash;
            case APP_HOME:
                return config.adHome;
            case APP_COMMON_SHORT:
                return config.adCommonShort;
            case LOCK:
                return config.adLock;
            case POPUP:
                return config.adPopup;
            case FINISH:
                return config.adFinish;
            case INTERSTITIAL:
                return config.adInterstitial;
            case NEWS:
                return config.adNews;
            default:
                return config.adExit;
        }
    }

    /** callback completes once: an ad is ready (see isReady) or the load ended without one. */
    public void load(Context context, RequestCallback callback) {
        if (!AdManager.getInstance().adEnabled) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        manager.load(context, space(), callback);
    }

    /** Loads one ad ahead, kept until takeHolder. */
    public void preload() {
        if (AdManager.getInstance().adEnabled) {
            manager.preload(CleanApp.getInstance(), space());
        }
    }

    public boolean isReady() {
        return AdManager.getInstance().adEnabled && (manager.hasCachedAd() || manager.hasPreloadedAd());
    }

    /** Hands a loaded ad out once; null when none is ready. */
    public AdHolder takeHolder() {
        AdHolder holder = isReady() ? manager.take() : null;
        if (holder != null) {
            adData = holder.adModel;
        }
        return holder;
    }

    /** An ad was handed in (adData set): a waiting load completes if an ad is ready. */
    void onReady() {
        manager.handler.sendEmptyMessage(1);
    }
}
