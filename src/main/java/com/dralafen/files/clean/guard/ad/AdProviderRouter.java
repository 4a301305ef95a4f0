/*
 * Singleton AdProvider that routes each ad request to a per-network provider chosen by media id
 * (TT, TX or Baidu). Providers are built lazily by reflection from a fixed class name, using the
 * app ids from RemoteConfig and the debug flag from AppConfig. They are cached in a map keyed by
 * media. init initialises the three networks in that order. Each getter first resolves the media,
 * either from the ad unit or from adData.type, then delegates to that provider and returns null
 * when no provider could be obtained.
 */
package com.dralafen.files.clean.guard.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.AdPresenter;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdBannerRender;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.ad.render.AdShowRender;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class AdProviderRouter extends AdProvider {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly constructed router.
     */
    private static volatile AdProviderRouter instance;
    private Logger logger;
    /**
     * Holds one holder per media id, and a holder may contain a null provider. That lets a failed
     * creation be cached, so it is not retried on later calls.
     */
    private Map<Integer, ProviderHolder> providers;

    private AdProviderRouter() {
        // The router has no app id, app name or debug flag of its own; those values go to the
        // concrete providers instead.
        super(null, null, false);
        logger = Logger.getLogger(getClass());
        providers = new HashMap<>();
    }

    public static AdProviderRouter getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check keeps two racing threads from both constructing it.
        if (instance == null) {
            synchronized (AdProviderRouter.class) {
                if (instance == null) {
                    instance = new AdProviderRouter();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application context) {
        // A media whose provider cannot be created gives null here and is simply skipped, so the
        // other networks are still initialised.
        for (int media : new int[]{RemoteAdUnit.AD_MEDIA_TT, RemoteAdUnit.AD_MEDIA_TX, RemoteAdUnit.AD_MEDIA_BAIDU}) {
            AdProvider provider = getProvider(media);
            if (provider != null) {
                provider.init(context);
            }
        }
    }

    /**
     * On a cache miss, a known media gets a new holder with a reflectively created provider, and
     * that holder is stored even when the provider is null. For example, if TTAdManager cannot be
     * loaded, the first call for AD_MEDIA_TT caches a holder with a null provider, and every later
     * call returns null without trying reflection again.
     */
    public final AdProvider getProvider(int media) {
        ProviderHolder holder = providers.get(media);
        if (holder == null) {
            holder = new ProviderHolder();
            switch (media) {
                case RemoteAdUnit.AD_MEDIA_TT: {
                    RemoteConfig config = RemoteConfig.getInstance();
                    boolean debug = AppConfig.getInstance().isDebug();
                    holder.provider = createProvider("com.dralafen.files.clean.guard.ad.oceanengine.TTAdManager", config.ttAppId, config.ttAppName, debug);
                    providers.put(RemoteAdUnit.AD_MEDIA_TT, holder);
                    break;
                }
                case RemoteAdUnit.AD_MEDIA_TX: {
                    RemoteConfig config = RemoteConfig.getInstance();
                    boolean debug = AppConfig.getInstance().isDebug();
                    holder.provider = createProvider("com.dralafen.files.clean.guard.ad.tencent.TXAdManager", config.txAdAppId, null, debug);
                    providers.put(RemoteAdUnit.AD_MEDIA_TX, holder);
                    break;
                }
                case RemoteAdUnit.AD_MEDIA_BAIDU: {
                    RemoteConfig config = RemoteConfig.getInstance();
                    boolean debug = AppConfig.getInstance().isDebug();
                    holder.provider = createProvider("com.dralafen.files.clean.guard.ad.baidu.BaiduAdManager", config.baiduAdAppId, null, debug);
                    providers.put(RemoteAdUnit.AD_MEDIA_BAIDU, holder);
                    break;
                }
                // For an unknown media id the fresh holder is never stored and its provider stays
                // null, so the method returns null on every call.
                default:
                    break;
            }
        }
        return holder.provider;
    }

    // Instantiates the provider class by name; returns null if it cannot be created.
    private static AdProvider createProvider(String className, String appId, String appName, boolean debug) {
        try {
            // The target class needs a public constructor taking (String, String, boolean). A
            // missing class, a missing constructor, a failing constructor or a bad cast all end in
            // the catch block and give null.
            return (AdProvider) Class.forName(className).getConstructor(String.class, String.class, boolean.class).newInstance(appId, appName, debug);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public AdPresenter getAdLoader(Context context, RemoteAdUnit remoteAdUnit, AdDisplayConfig adDisplayConfig) {
        // Loaders take the media from the remote ad unit, while the render getters below derive it
        // from the loaded AdData's type.
        AdProvider provider = getProvider(remoteAdUnit.getAdMedia());
        if (provider != null) {
            return provider.getAdLoader(context, remoteAdUnit, adDisplayConfig);
        }
        return null;
    }

    @Override
    public AdShowRender getInterstitialRender(Activity activity, AdData adData) {
        // Each render getter follows the same pattern: the ad type maps to a media, the provider
        // for that media is found, and the call is forwarded to it; null is returned when no
        // provider exists.
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getInterstitialRender(activity, adData);
        }
        return null;
    }

    @Override
    public AdCardRender getNativeInterstitialRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getNativeInterstitialRender(adData);
        }
        return null;
    }

    @Override
    public AdCardRender getCommonCardRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getCommonCardRender(adData);
        }
        return null;
    }

    @Override
    public AdCardRender getCommonShortCardRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getCommonShortCardRender(adData);
        }
        return null;
    }

    @Override
    public AdCardRender getResultRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getResultRender(adData);
        }
        return null;
    }

    @Override
    public AdBannerRender getSplashRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getSplashRender(adData);
        }
        return null;
    }

    @Override
    public AdCardRender getNewsRender(AdData adData) {
        AdProvider provider = getProvider(RemoteAdUnit.getAdMedia(adData.type));
        if (provider != null) {
            return provider.getNewsRender(adData);
        }
        return null;
    }

    /**
     * Wrapping the provider lets a cached "creation failed" result (a holder with a null provider)
     * be told apart from a media that has not been looked up yet (no map entry).
     */
    private final class ProviderHolder {
        public AdProvider provider;

        private ProviderHolder() {
        }
    }
}
