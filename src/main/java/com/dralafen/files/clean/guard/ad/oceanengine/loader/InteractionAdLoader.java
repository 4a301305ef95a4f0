/*
 * Requests one interstitial ad for codeId and passes its lifecycle on to the inherited listener.
 * load() sets state to 1. The SDK callback then either fails (state 3) or stores the ad (state 2).
 * On success it attaches an interaction listener that maps click, show and dismiss to onAdClick,
 * onAdShow and onAdClose. It then hands an AdData holding the TTInteractionAd to onAdLoaded. The
 * interaction listener is attached before onAdLoaded runs, so a display started inside that
 * callback already reports its events.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

/**
 * 插屏广告加载器
 */
public final class InteractionAdLoader extends BaseAdLoader {
    /**
     * Set on a successful load and cleared by destroy().
     */
    TTInteractionAd interactionAd;
    public InteractionAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
        super(context, codeId, adSize);
    }

    @Override public final void load() {
        state = 1;
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID（必填）
                .setCodeId(codeId)
                // 是否支持Deeplink跳转
                .setSupportDeepLink(true)
                // 期望广告数量（必填）
                .setAdCount(1)
                // 期望图片大小（单位dpi）（必填）
                .setImageAcceptedSize(adSize.imageWidth, adSize.imageHeight)
                .build();
        ttAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public final void onError(int code, String message) {
                // State 1 means the request is still pending; once it has moved to 2 or 3, a late
                // error is ignored.
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, code, message);
                }
            }
            @Override
            public final void onInteractionAdLoad(TTInteractionAd ad) {
                if (state != 1) {
                    return;
                }
                // A null ad is treated like a failed load and reported with code 1000000001 and a
                // null message.
                if (ad == null) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                interactionAd = ad;
                // 设置插屏的交互监听器
                interactionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    // Clicks are forwarded every time and change neither state nor shown.
                    @Override public final void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                    @Override public final void onAdShow() {
                        // The shown flag lets onAdShow reach the listener at most once, even if
                        // the SDK reports the show more than once.
                        if (shown) {
                            return;
                        }
                        shown = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                    // Dismissal is reported as a close; the interstitial has no separate skip
                    // path.
                    @Override public final void onAdDismiss() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // 下载类广告
                if (interactionAd.getInteractionType() == 4) {
                    interactionAd.setDownloadListener(downloadListener);
                }
                AdData d = new AdData();
                d.type = RemoteAdUnit.AD_TYPE_TT_INTERACTION_NATIVE;
                d.adId = codeId;
                // The receiver of the AdData gets the SDK ad object itself through extra.
                d.extra = interactionAd;
                loadedData = d;
                if (listener != null) {
                    listener.onAdLoaded(d);
                }
            }
        });
    }

    @Override
    public final void destroy() {
        super.destroy();
        interactionAd = null;
    }
}
