/*
 * Describes one ad slot as read from remote JSON with Gson: an ad id plus a type code whose
 * hundreds digit names the ad platform. The static helpers sort a type code into interstitial,
 * in-view and splash groups by first picking the platform and then matching the exact code.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from renaming or removing the fields that Gson fills by reflection.
 */
@Keep
public class RemoteAdUnit extends BaseModel {

    /**
     * The platform codes equal the hundreds digit of each AD_TYPE constant below, which getAdMedia
     * relies on.
     */
    public static final int AD_MEDIA_TT = 1;
    public static final int AD_MEDIA_TX = 2;
    public static final int AD_MEDIA_BAIDU = 3;

    // 头条模板信息流广告
    public static final int AD_TYPE_TT_FEED_EXPRESS = 101;
    // 头条原生信息流广告
    public static final int AD_TYPE_TT_FEED_NATIVE = 102;
    // 头条视频全屏
    public static final int AD_TYPE_TT_VIDEO_FULLSCREEN = 103;
    //头条开屏广告
    public static final int AD_TYPE_TT_SPLASH = 104;
    //头条原生广告，native
    public static final int AD_TYPE_TT_NATIVE = 105;
    //头条模版插屏广告
    public static final int AD_TYPE_TT_INTERACTION_EXPRESS = 106;
    //头条原生插屏广告
    public static final int AD_TYPE_TT_INTERACTION_NATIVE = 107;

    //腾讯模板信息流广告
    public static final int AD_TYPE_TX_NATIVE_EXPRESS = 201;
    //腾讯原生信息流广告
    public static final int AD_TYPE_TX_NATIVE = 202;
    //腾讯开屏广告
    public static final int AD_TYPE_TX_SPLASH = 203;
    //腾讯全屏视频广告
    public static final int AD_TYPE_TX_VIDEO_FULLSCREEN = 204;

    //百度开屏广告
    public static final int AD_TYPE_BAIDU_SPLASH = 301;
    //百度CPU广告
    public static final int AD_TYPE_BAIDU_CPU = 302;

    @SerializedName("ad_id")
    public String adId;
    /**
     * No SerializedName, so Gson reads this from the JSON key "type".
     */
    public int type;

    public int getAdMedia() {
        return getAdMedia(type);
    }

    /**
     * Integer division keeps the hundreds digit, e.g. 203 / 100 = 2, which is AD_MEDIA_TX; a type
     * below 100 gives 0 and matches no platform.
     */
    public static int getAdMedia(int type) {
        return type / 100;
    }

    /**
     * Example: 103 gives media 1, then matches AD_TYPE_TT_VIDEO_FULLSCREEN and returns true; Baidu
     * codes such as 301 fall to the default branch and are never interstitial.
     */
    public static boolean isInterstitialAd(int type) {
        switch (getAdMedia(type)) {
            case RemoteAdUnit.AD_MEDIA_TT:
                return type == AD_TYPE_TT_VIDEO_FULLSCREEN || type == AD_TYPE_TT_INTERACTION_NATIVE || type == AD_TYPE_TT_INTERACTION_EXPRESS;
            case RemoteAdUnit.AD_MEDIA_TX:
                return type == AD_TYPE_TX_VIDEO_FULLSCREEN;
            default:
                return false;
        }
    }

    /**
     * True for the feed and native types that become an embedded view; splash, fullscreen video
     * and interaction types give false, and so do all Baidu codes.
     */
    public static boolean isAdView(int type) {
        switch (getAdMedia(type)) {
            case RemoteAdUnit.AD_MEDIA_TT:
                return type == AD_TYPE_TT_NATIVE || type == AD_TYPE_TT_FEED_NATIVE || type == AD_TYPE_TT_FEED_EXPRESS;
            case RemoteAdUnit.AD_MEDIA_TX:
                return type == AD_TYPE_TX_NATIVE || type == AD_TYPE_TX_NATIVE_EXPRESS;
            default:
                return false;
        }
    }

    /**
     * Only one splash code per platform counts; AD_TYPE_BAIDU_SPLASH (301) still returns false
     * because media 3 has no case.
     */
    public static boolean isSplashAd(int type) {
        switch (getAdMedia(type)) {
            case RemoteAdUnit.AD_MEDIA_TT:
                return type == AD_TYPE_TT_SPLASH;
            case RemoteAdUnit.AD_MEDIA_TX:
                return type == AD_TYPE_TX_SPLASH;
            default:
                return false;
        }
    }

    /**
     * No-argument constructor so Gson can create the instance before setting fields.
     */
    public RemoteAdUnit() {
    }

    public RemoteAdUnit(int type, String adId) {
        this.type = type;
        this.adId = adId;
    }
}
