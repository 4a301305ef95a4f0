/*
 * Wraps one waterfall load of ad units and keeps its result. load() creates a WaterfallAdLoader
 * with this holder as its listener. The loader's success or error sets loadState and goes to the
 * single AdHolderCallback. Show, click and close events go to an AdHolderListener attached later.
 * Attaching that listener marks the holder used, so isAvailable() turns false from then on.
 */
package com.dralafen.files.clean.guard.ad.pool;

import android.content.Context;

import com.dralafen.files.clean.guard.ad.provider.WaterfallAdLoader;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.AdPresenter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.List;

public final class AdHolder implements AdListener {
    public AdData adModel;
    /**
     * Load progress: 1 while loading, 2 after onAdLoaded, 3 after onAdError. AdHolderPool reads 3
     * to tell when every holder has failed.
     */
    int loadState = 0;
    private AdPresenter loaderImpl;
    private AdHolderCallback callback;
    private AdHolderListener listener;
    private boolean used = false;
    /**
     * Millisecond time of the last successful load, measured against adCachedTime by
     * isAvailable().
     */
    private long loadedAt = 0;

    public final void load(Context context, List<? extends RemoteAdUnit> units,
            AdDisplayConfig config, AdHolderCallback callback) {
        // A second call while loading only swaps in the new callback; the running waterfall goes
        // on, and the old callback is not told.
        if (loadState == 1) {
            this.callback = callback;
            return;
        }
        // Releases any earlier loader, which ends its waterfall, before a fresh one is made.
        reset();

        loadState = 1;
        // State and callback are set before loaderImpl.load() because the loader can report an
        // error synchronously, for example for an empty unit list.
        this.callback = callback;

        loaderImpl = new WaterfallAdLoader(context, units, config);
        loaderImpl.setListener(this);
        loaderImpl.load();
    }

    public final String getAdId() {
        if (adModel != null) {
            return adModel.adId;
        }
        return null;
    }

    //广告数据是否可用
    public final boolean isAvailable() {
        if (adModel != null) {
            long now = System.currentTimeMillis();
            // Example: loaded at 1000, now 5000, adCachedTime 3000 gives 4000, which is not below
            // 3000, so the ad counts as stale.
            if (now - loadedAt < RemoteConfig.getInstance().adCachedTime) {
                if (!used) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setListener(AdHolderListener listener) {
        used = true;
        this.listener = listener;
    }

    // 清空资源
    public final void reset() {
        callback = null;
        listener = null;
        used = false;
        if (loaderImpl != null) {
            loaderImpl.release();
            loaderImpl = null;
        }
    }

    @Override
    public final void onAdError(String platform, int code, String msg) {
        loadState = 3;
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onAdLoaded(AdData data) {
        loadState = 2;
        adModel = data;
        loadedAt = System.currentTimeMillis();
        if (callback != null) {
            callback.onLoaded(this);
        }
    }

    @Override
    public final void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public final void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public final void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public interface AdHolderListener {

        void onAdClick();

        void onAdShow();

        void onAdClose();
    }

    public interface AdHolderCallback {

        void onLoaded(AdHolder holder);

        void onError();
    }
}
