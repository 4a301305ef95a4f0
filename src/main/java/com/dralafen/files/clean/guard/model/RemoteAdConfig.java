/*
 * Holds the ad switch and one AdSpace per ad position, read once from a bundled asset and then
 * shared.
 */
package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.model.ad.AdSpace;
import com.google.gson.annotations.SerializedName;

/**
 * The master ad switch and the ad units of each ad position, bundled in
 * assets/config/remote_ad_config.json.
 */
@Keep
public class RemoteAdConfig {
    private static RemoteAdConfig instance;

    @SerializedName("ad_enabled")
    public boolean adEnabled = true;
    @SerializedName("ad_splash")
    public AdSpace adSplash;
    @SerializedName("ad_home")
    public AdSpace adHome;
    @SerializedName("ad_common_short")
    public AdSpace adCommonShort;
    @SerializedName("ad_lock")
    public AdSpace adLock;
    @SerializedName("ad_popup")
    public AdSpace adPopup;
    @SerializedName("ad_finish")
    public AdSpace adFinish;
    @SerializedName("ad_interstitial")
    public AdSpace adInterstitial;
    @SerializedName("ad_exit")
    public AdSpace adExit;
    @SerializedName("ad_news")
    public AdSpace adNews;

    /**
     * Loaded on first call. A missing or broken asset gives a fresh instance with ads enabled and
     * every position null. Gson builds through the no-arg constructor, so a file without
     * ad_enabled also keeps it true.
     */
    public static synchronized RemoteAdConfig getInstance() {
        if (instance == null) {
            instance = RemoteConfig.load("config/remote_ad_config.json", RemoteAdConfig.class);
        }
        return instance;
    }
}
