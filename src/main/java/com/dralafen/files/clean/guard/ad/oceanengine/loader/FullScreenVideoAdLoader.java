/*
 * Requests one full-screen video ad for codeId through the SDK. On success it wraps the ad in an
 * AdData of type AD_TYPE_TT_VIDEO_FULLSCREEN whose extra is the TTFullScreenVideoAd. state is 1
 * while loading, 2 on success and 3 on failure, and each SDK callback acts only while state is
 * still 1, so one load gives at most one onAdLoaded or onAdError. Errors name codeId as the
 * platform, and loaded data carries codeId as adId, the key WaterfallAdLoader reports under.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

/**
 * 全屏视频广告加载器
 */
public final class FullScreenVideoAdLoader extends BaseAdLoader {
    TTFullScreenVideoAd videoAd;

    public FullScreenVideoAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
        super(context, codeId, adSize);
    }

    @Override
    public final void load() {
        // Set before the request, so the callbacks below see 1 and accept their first result.
        state = 1;
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID（必填）
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(adSize.imageWidth, adSize.imageHeight)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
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
            public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (state != 1) {
                    return;
                }
                // A success callback that has no ad becomes a failure with code 1000000001 and no
                // message. WaterfallAdLoader counts it in its timing event but leaves it out of
                // its detailed error events.
                if (ad == null) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                videoAd = ad;
                // The interaction listener is attached before the ad is handed on, so a show
                // started by the caller reaches it. Through shown, onAdShow is forwarded once per
                // loader, while clicks and closes are forwarded every time.
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public final void onAdShow() {
                        if (shown) {
                            return;
                        }
                        shown = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public final void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public final void onAdClose() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // 下载类广告
                if (videoAd.getInteractionType() == 4) {
                    videoAd.setDownloadListener(downloadListener);
                }
                // Type 103 carries the TTFullScreenVideoAd, shown by OceanInteractionAdPresenter.
                AdData d = new AdData();
                d.type = RemoteAdUnit.AD_TYPE_TT_VIDEO_FULLSCREEN;
                d.adId = codeId;
                d.extra = videoAd;
                loadedData = d;
                if (listener != null) {
                    listener.onAdLoaded(d);
                }
            }
        });
    }

    @Override
    public final void destroy() {
        // The base release runs first. The SDK ad object gets no destroy call here; only its
        // reference is dropped.
        super.destroy();
        videoAd = null;
    }
}
