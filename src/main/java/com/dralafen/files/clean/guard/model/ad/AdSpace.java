package com.dralafen.files.clean.guard.model.ad;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad units of one position, tried in order, from RemoteAdConfig.
 */
@Keep
public class AdSpace {
    @SerializedName("ad_cache")
    public List<RemoteAdUnit> adCache;

    public List<RemoteAdUnit> getCacheAds() {
        return adCache;
    }
}
