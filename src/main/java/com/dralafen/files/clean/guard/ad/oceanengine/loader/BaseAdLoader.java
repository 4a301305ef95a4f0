package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralafen.files.clean.guard.common.ad.AdPresenter;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;

/**
 * Base of the ad network loaders: one request for one code id through the SDK's TTAdNative. Subclasses set
 * state, loadedData and shown, and report through listener.
 */
public abstract class BaseAdLoader extends AdPresenter {
    protected final Context context;
    protected final String codeId;
    protected final AdDisplayConfig adSize;
    protected final TTAdNative ttAdNative;
    // Set once the SDK reported the show, so onAdShow reaches the listener only once.
    protected boolean shown = false;
    // Download progress is not tracked, so download ads get no listener.
    protected TTAppDownloadListener downloadListener;

    public BaseAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
        super(adSize);
        this.context = context;
        this.codeId = codeId;
        this.adSize = adSize;
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /** Presenters are released by their callers; loaders clean up in destroy(). */
    @Override
    public final void release() {
        destroy();
    }

    public void destroy() {
        super.release();
    }
}
