/*
 * Abstract factory for one ad platform: it keeps the app id and name, sets the platform up once
 * through init, creates an AdPresenter per ad unit to load ads, and returns the renderer that
 * turns loaded AdData into a view, banner or shown screen. A caller typically calls init first,
 * gets a loader from getAdLoader, and after onAdLoaded picks the render method that matches the
 * placement.
 */
package com.dralafen.files.clean.guard.common.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdBannerRender;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.ad.render.AdShowRender;

public abstract class AdProvider {

    protected String mAppId;
    protected String mAppName;
    protected boolean debug;

    /**
     * debug is only stored here; only subclasses read it.
     */
    public AdProvider(String appId, String appName, boolean debug) {
        mAppId = appId;
        mAppName = appName;
        this.debug = debug;
    }

    public abstract void init(Application app);

    /**
     * Builds a new presenter for one remote unit and display config; the caller still has to set a
     * listener and call load().
     */
    abstract public AdPresenter getAdLoader(Context context, RemoteAdUnit unit, AdDisplayConfig config);

    abstract public AdCardRender getCommonCardRender(AdData data);

    abstract public AdCardRender getCommonShortCardRender(AdData data);

    abstract public AdBannerRender getSplashRender(AdData data);

    /**
     * Unlike the card renders, this needs the Activity up front because the ad is shown over it
     * rather than returned as a view.
     */
    abstract public AdShowRender getInterstitialRender(Activity activity, AdData data);

    abstract public AdCardRender getNativeInterstitialRender(AdData data);

    abstract public AdCardRender getResultRender(AdData data);

    abstract public AdCardRender getNewsRender(AdData data);

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

}
