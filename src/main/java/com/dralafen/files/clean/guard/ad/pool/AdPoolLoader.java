/*
 * Loads at most one ad from the whole unit list as a single waterfall in one AdHolder and keeps it
 * in its own TimedCache. The request callback completes once, on success or on failure alike. A
 * cached result short-circuits load() until the cache is empty again.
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

import java.util.List;

// 预加载器，加载且仅加载一个广告数据
public final class AdPoolLoader implements AdHolderCallback {
    private AdHolder holder;
    boolean loading;
    public TimedCache<String, AdHolder> cache;  //缓存
    private RequestCallback callback;
    private Logger logger = Logger.getLogger(getClass());
    private AdDisplayConfig config;

    public AdPoolLoader(AdDisplayConfig config) {
        this.config = config;
        cache = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        loading = false;
    }

    public final boolean hasCachedAd() {
        return !cache.isEmpty();
    }

    /** 加载指定的广告模型数据 */
    public final void load(Context context, List<? extends RemoteAdUnit> models,
            RequestCallback callback) {
        if (!cache.isEmpty()) {  //缓存不为空 直接用缓存
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        // A concurrent call replaces the stored callback; the earlier callback is not called.
        if (loading) {
            this.callback = callback;
            return;
        }
        if (models == null || models.isEmpty()) {
            loading = false;
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        loading = true;
        this.callback = callback;
        // Each load uses a new holder given every unit, so the units are tried in list order.
        holder = new AdHolder();
        holder.load(context, models, config, this);
    }

    @Override
    public final void onLoaded(AdHolder h) {
        // The entry goes straight into entries with a null key and the cache's own ttl, so it can
        // only be reached through take() or isEmpty(), not by id.
        cache.entries.add(cache.new Entry(null, h, cache.ttl));  // 将新数据添加到缓存池
        if (!loading) {
            return;
        }
        loading = false;
        if (callback != null) {
            callback.onComplete();
            callback = null;
        }
    }

    @Override
    public final void onError() {
        // Errors after completion, or when no load is running, are ignored.
        if (!loading) {
            return;
        }
        // A failure also completes the callback, so callers must check the cache to tell success
        // from failure.
        loading = false;
        if (callback != null) {
            callback.onComplete();
            callback = null;
        }
    }
}
