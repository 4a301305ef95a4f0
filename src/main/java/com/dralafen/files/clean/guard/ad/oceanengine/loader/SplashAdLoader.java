/*
 * Loads one splash ad for codeId, using a fixed 1080 by 1920 image size instead of the configured
 * adSize. load() sets state to 1. The SDK then calls exactly one of onError, onTimeout or
 * onSplashAdLoad, and each acts only while state is 1, moving it to 3 or 2. On success, click and
 * show events go to the listener, and both skip and time-over are reported as onAdClose. The
 * TTSplashAd is then handed to onAdLoaded inside an AdData.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

/**
 * 开屏广告加载器
 */
public final class SplashAdLoader extends BaseAdLoader {
    /**
     * Set by a successful load and cleared in destroy().
     */
    TTSplashAd splashAd;

    public SplashAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
        super(context, codeId, adSize);
    }

    @Override
    public final void load() {
        state = 1;
        // Unlike the other loaders, this slot ignores adSize and always asks for a 1080 by 1920
        // image.
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID（必填）
                .setCodeId(codeId)
                // 是否支持Deeplink跳转
                .setSupportDeepLink(true)
                // 期望广告数量（必填）
                .setAdCount(1)
                // 期望图片大小（单位dpi）（必填）
                .setImageAcceptedSize(1080, 1920)
                .build();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public final void onError(int code, String message) {
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, code, message);
                }
            }
            @Override
            public final void onTimeout() {
                // A timeout is reported with its own code, 1000000002, and a null message, so the
                // listener can tell it apart from an empty result (1000000001).
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, 1000000002, null);
                }
            }
            @Override
            public final void onSplashAdLoad(TTSplashAd ad) {
                if (state != 1) {
                    return;
                }
                // A null ad counts as failure with code 1000000001.
                if (ad == null) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                splashAd = ad;
                // 设置SplashView的交互监听器
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                    @Override
                    public final void onAdShow(View view, int type) {
                        // shown keeps onAdShow to one call, even if the SDK reports the show
                        // again.
                        if (shown) {
                            return;
                        }
                        shown = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                    @Override
                    public final void onAdSkip() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                    @Override
                    public final void onAdTimeOver() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // 下载类广告
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(downloadListener);
                }
                AdData d = new AdData();
                d.type = RemoteAdUnit.AD_TYPE_TT_SPLASH;
                d.adId = codeId;
                // extra carries the TTSplashAd itself; the listener gets the ad object, not a
                // view.
                d.extra = splashAd;
                loadedData = d;
                if (listener != null) {
                    listener.onAdLoaded(d);
                }
            }
        }, 30000);
    }

    @Override
    public final void destroy() {
        super.destroy();
        splashAd = null;
    }
}
