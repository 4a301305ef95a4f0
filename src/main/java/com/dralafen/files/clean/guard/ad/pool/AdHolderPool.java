/*
 * Loads several ad units side by side, one AdHolder per unit, and caches what loads in two
 * TimedCaches: the first unit's holder goes to firstCache and the rest to cache. The request
 * callback completes once, either on the first success or when every holder is in loadState 3.
 * hasCachedAd() checks only firstCache, so load() runs again while only other ads are cached. In
 * that case it skips a non-first unit whose adId is already a key in cache. The starting flag
 * holds off the all-failed check until every holder has been started, and then load() runs that
 * check itself.
 */
package com.dralafen.files.clean.guard.ad.pool;

import android.content.Context;

import com.dralafen.files.clean.guard.ad.pool.AdHolder.AdHolderCallback;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.model.TimedCache;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

// 广告池，首个广告与其余广告分开缓存，均超过时限则失效
public final class AdHolderPool implements AdHolderCallback {
    public TimedCache<String, AdHolder> firstCache;  //首个广告
    public TimedCache<String, AdHolder> cache;  //其余广告
    public boolean loading;
    private Logger logger = Logger.getLogger(getClass());
    private List<AdHolder> holders;
    private RequestCallback callback;
    private AdHolder firstHolder;
    private AdDisplayConfig config;
    // True while load() is still handing out units: an error then waits until every holder is known.
    private boolean starting;

    public AdHolderPool(AdDisplayConfig config) {
        this.config = config;
        cache = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        firstCache = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        loading = false;
    }

    public final boolean hasCachedAd() {
        return !firstCache.isEmpty();
    }

    /** 加载指定的广告模型数据 */
    public final void load(Context context, List<? extends RemoteAdUnit> models,
            RequestCallback callback) {
        if (hasCachedAd()) {
            if (callback != null) {
                callback.onComplete();  //只要有缓存就直接使用
            }
            return;
        }
        // A call during a running load replaces the stored callback, so only the latest caller is
        // told.
        if (loading) {
            this.callback = callback;
            return;
        }
        // With no units there is nothing to wait for, so the callback completes at once.
        if (models == null || models.isEmpty()) {
            loading = false;
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // These flags are set before any holder starts because holder.load() may call onLoaded or
        // onError synchronously.
        loading = true;
        this.callback = callback;
        starting = true;

        holders = new ArrayList<>(models.size());
        // The first unit always gets a new holder, even when an ad for it is already cached.
        boolean first = true;
        for (RemoteAdUnit model : models) {
            AdHolder holder = null;
            if (first) {
                first = false;
                holder = new AdHolder();
                firstHolder = holder;
            } else {
                if (!cache.contains(model.adId)) {  //避免重复加载
                    holder = new AdHolder();
                }
            }

            if (holder != null) {
                holders.add(holder);
                // Each holder gets a one-unit list, so its waterfall has a single step.
                List<RemoteAdUnit> units = new ArrayList<>(1);
                units.add(model);
                holder.load(context, units, config, this);
            }
        }
        starting = false;
        // Runs the all-failed check once all holders exist. Example: with units A and B, A fails
        // during the loop (ignored while starting) and B is still at 1, so nothing completes yet.
        // When B later fails, the check finds both at 3 and completes.
        onError();
    }

    @Override
    public final void onLoaded(AdHolder holder) {
        if (holder == firstHolder) {
            // Keyed by getAdId(), which is the loaded ad's id.
            firstCache.put(holder.getAdId(), holder);
        }else {
            cache.put(holder.getAdId(), holder);
        }
        // A success that arrives after completion is still cached but notifies no one.
        if (!loading) {
            return;
        }
        loading = false;
        if (callback != null) {
            callback.onComplete();
            callback = null;
        }
    }

    // 所有 holder 都加载失败时才通知回调
    @Override
    public final void onError() {
        // Errors after a success, or when no load is running, are ignored; load() checks again once
        // every holder has started.
        if (!loading || starting) {
            return;
        }
        // With no holders list the load counts as done.
        boolean done = true;
        if (holders != null) {
            for (AdHolder holder : holders) {
                if (holder.loadState != 3) {
                    done = false;
                    break;
                }
            }
        }

        if (done) {
            loading = false;
            if (callback != null) {
                callback.onComplete();
                callback = null;
            }
        }
    }
}
