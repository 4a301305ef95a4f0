/*
 * AdProvider backed by the ByteDance open ad SDK (TTAdSdk). init builds a TTAdConfig from the app
 * id, name and debug flag given to the constructor, then initialises the SDK with it. getAdLoader
 * maps each TT ad unit type to a new loader. Each render getter first returns null for ad data
 * belonging to another media, then returns a new factory when the type fits that render's
 * category, and null otherwise.
 */
package com.dralafen.files.clean.guard.ad.oceanengine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralafen.files.clean.guard.ad.oceanengine.http.TTHttpStack;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.FeedAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.InteractionAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.NativeAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.NativeExpressAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.SplashAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.FullScreenVideoAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.loader.InteractionExpressAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.render.NativeAdViewFactory;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanInteractionAdPresenter;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanNativeAdBannerFactory;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanNativeAdCardFactory;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanNativeAdContainerFactory;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanNativeAdFeedFactory;
import com.dralafen.files.clean.guard.ad.oceanengine.render.OceanSplashAdAttacher;
import com.dralafen.files.clean.guard.common.ad.AdPresenter;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdBannerRender;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.ad.render.AdShowRender;

@Keep
public class TTAdManager extends AdProvider {
    /**
     * This (String, String, boolean) signature must match the constructor that AdProviderRouter
     * requests with getConstructor; otherwise creation fails and the router gets null.
     */
    public TTAdManager(String appId, String appName, boolean debug) {
        super(appId, appName, debug);
    }

    @Override
    public void init(Application context) {
        // The SDK's own debug option is always passed as false here. The debug field only changes
        // the download network types set just below.
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(this.mAppId).appName(this.mAppName).useTextureView(true).titleBarTheme(0).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(false);
        // The debug flag selects which network-type constants go to directDownloadNetworkType: one
        // constant in debug builds, three in release builds.
        if (this.debug) {
            builder.directDownloadNetworkType(0);
        } else {
            builder.directDownloadNetworkType(4, 5, 3);
        }
        // Multi-process support is turned off, and SDK network traffic goes through the app's
        // TTHttpStack.
        builder.supportMultiProcess(false).needClearTaskReset().httpStack(new TTHttpStack());
        TTAdSdk.init(context, builder.build());
    }

    @Override
    public AdPresenter getAdLoader(Context context, RemoteAdUnit remoteAdUnit, AdDisplayConfig adDisplayConfig) {
        // Each TT ad unit type maps to its own loader class, all built from the same context, ad
        // id and display config. An unknown type returns null, which the router passes back to its
        // caller.
        switch (remoteAdUnit.type) {
            case RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS:
                return new NativeExpressAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE:
                return new FeedAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_VIDEO_FULLSCREEN:
                return new FullScreenVideoAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_SPLASH:
                return new SplashAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_NATIVE:
                return new NativeAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_INTERACTION_EXPRESS:
                return new InteractionExpressAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            case RemoteAdUnit.AD_TYPE_TT_INTERACTION_NATIVE:
                return new InteractionAdLoader(context, remoteAdUnit.adId, adDisplayConfig);
            default:
                return null;
        }
    }

    @Override
    public AdCardRender getNativeInterstitialRender(AdData adData) {
        // This media check is repeated in every render getter, so a TT factory is never handed ad
        // data that belongs to another network.
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        // Only ad-view types get the feed factory. Any other TT type gives null, which the router
        // returns unchanged.
        if (RemoteAdUnit.isAdView(adData.type)) {
            return new OceanNativeAdFeedFactory();
        }
        return null;
    }

    @Override
    public AdShowRender getInterstitialRender(Activity activity, AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        // Only interstitial ad types get a presenter. Other TT types give null.
        if (RemoteAdUnit.isInterstitialAd(adData.type)) {
            return new OceanInteractionAdPresenter();
        }
        return null;
    }

    @Override
    public AdCardRender getCommonCardRender(AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adData.type)) {
            // A common card uses the banner factory, while a short card below uses the card
            // factory, even though both accept the same ad-view types.
            return new OceanNativeAdBannerFactory();
        }
        return null;
    }

    @Override
    public AdCardRender getCommonShortCardRender(AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adData.type)) {
            return new OceanNativeAdCardFactory();
        }
        return null;
    }

    @Override
    public AdCardRender getResultRender(AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adData.type)) {
            // Result screens use the container factory for ad-view types.
            return new OceanNativeAdContainerFactory();
        }
        return null;
    }

    @Override
    public AdBannerRender getSplashRender(AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        // Only splash ad types get the splash attacher. Every other type, including ad-view types,
        // gives null.
        if (RemoteAdUnit.isSplashAd(adData.type)) {
            return new OceanSplashAdAttacher();
        }
        return null;
    }

    @Override
    public AdCardRender getNewsRender(AdData adData) {
        if (RemoteAdUnit.getAdMedia(adData.type) != RemoteAdUnit.AD_MEDIA_TT) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adData.type)) {
            // News placements use NativeAdViewFactory for ad-view types, unlike the Ocean
            // factories used by the other render getters.
            return new NativeAdViewFactory();
        }
        return null;
    }
}
