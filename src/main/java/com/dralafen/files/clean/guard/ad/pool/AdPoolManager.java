/*
 * Front for two ad sources that share one AdDisplayConfig: AdHolderPool, filled by load(), and
 * AdPoolLoader, filled by preload(). When an ad is already on hand, load() reports completion
 * through a main-looper message. Otherwise it hands the space's units to the pool. take() drains
 * firstCache, then cache, then the preloader's cache.
 */
package com.dralafen.files.clean.guard.ad.pool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.model.ad.AdSpace;

/**
 * 提供广告加载和查询的入口  加载池&　预加载器
 */

public final class AdPoolManager implements Handler.Callback {

    private Logger logger = Logger.getLogger(getClass());
    public AdHolderPool pool;  //缓存池
    public AdPoolLoader loader;  //预加载器
    public final RequestCallback poolCallback = new PoolCallbackAdapter(this);
    public final RequestCallback loaderCallback = new LoaderCallbackAdapter(this);
    public RequestCallback callback;
    public Handler handler;

    public AdPoolManager(AdDisplayConfig config) {
        pool = new AdHolderPool(config);
        loader = new AdPoolLoader(config);
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /** 是否有缓存的广告  */
    public final boolean hasCachedAd() {
        // Counts both pool caches, unlike pool.hasCachedAd(), which looks at firstCache only.
        return pool != null && !(pool.firstCache.isEmpty() && pool.cache.isEmpty());
    }

    /** 是否有预加载的结果  */
    public final boolean hasPreloadedAd() {
        return loader != null && loader.hasCachedAd();
    }

    /** 预加载广告  */
    public final void preload(Context context, AdSpace space) {
        // Preloading needs a space with a non-empty adCache.
        if (space == null || space.adCache == null || space.adCache.isEmpty()) {
            return;
        }
        if (loader.hasCachedAd()) {
            return;
        }
        // A running preload is left alone rather than given a new callback.
        if (loader.loading) {
            return;
        }
        loader.load(context, space.getCacheAds(), loaderCallback);
    }

    /** Loads the space: callback completes once an ad is ready or the load ended without one. */
    public final void load(Context context, AdSpace space, RequestCallback callback) {
        // Each call replaces the callback; a caller replaced before completion is never told.
        this.callback = callback;
        if (hasCachedAd() || hasPreloadedAd()) {
            // Completion is posted as message 1 instead of being called here, so the callback
            // always runs later on the main looper.
            handler.sendEmptyMessage(1);
            return;
        }
        // A null space passes null units, which the pool answers by completing at once.
        pool.load(context, space == null ? null : space.getCacheAds(), poolCallback);
    }

    /** Takes an ad out: the first ad before the others, then the preloaded one; null when none is left. */
    public final AdHolder take() {
        AdHolder holder = pool.firstCache.take();
        if (holder == null) {
            holder = pool.cache.take();
        }
        if (holder == null) {
            holder = loader.cache.take();
        }
        return holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Checks again because an ad may have been taken between posting and handling. If
            // nothing is left, the callback stays stored and is not called.
            if (hasCachedAd() || hasPreloadedAd()) {
                if (callback != null) {
                    callback.onComplete();
                    callback = null;
                }
            }
        }
        return true;
    }

    /**
     * Drops a posted message 1 so its completion never fires.
     */
    public final void cancelPendingCheck() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
    }
}
