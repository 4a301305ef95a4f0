/*
 * Requests one template interstitial for codeId and counts it as loaded only after the SDK renders
 * it, not when the SDK returns it. The load callback keeps the first ad, attaches the interaction
 * listener and starts the render. onRenderSuccess then sets state 2 and hands on an AdData of type
 * AD_TYPE_TT_INTERACTION_EXPRESS whose extra is the TTNativeExpressAd, while a load or render
 * failure sets state 3. Every result callback acts only while state is 1, so one load yields a
 * single onAdLoaded or onAdError.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

import java.util.List;

/**
 * Template interstitial loader: loaded once rendered, like NativeExpressAdLoader.
 */
public final class InteractionExpressAdLoader extends BaseAdLoader {
    TTNativeExpressAd expressAd;

    public InteractionExpressAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
        super(context, codeId, adSize);
    }

    @Override
    public final void load() {
        state = 1;
        // Unlike the full-screen loader, this slot also carries the template size from
        // adSize.expressWidth and expressHeight, which the SDK takes in dp, as well as the image
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID（必填）
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 期望模板广告尺寸dp（必填）
                .setExpressViewAcceptedSize(adSize.expressWidth, adSize.expressHeight)
                .setImageAcceptedSize(adSize.imageWidth, adSize.imageHeight)
                .build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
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
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (state != 1) {
                    return;
                }
                // A null or empty list fails with code 1000000001 and a null message, the same as
                // an empty result in FullScreenVideoAdLoader.
                if (ads == null || ads.isEmpty()) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of one requested. state stays
                // 1 until the render result arrives.
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    // Type 106 carries the ad itself, which OceanInteractionAdPresenter shows.
                    @Override
                    public final void onRenderSuccess(View view, float w, float h) {
                        if (state != 1) {
                            return;
                        }
                        state = 2;
                        AdData d = new AdData();
                        d.type = RemoteAdUnit.AD_TYPE_TT_INTERACTION_EXPRESS;
                        d.adId = codeId;
                        d.extra = expressAd;
                        loadedData = d;
                        if (listener != null) {
                            listener.onAdLoaded(d);
                        }
                    }

                    @Override
                    public final void onRenderFail(View view, String msg, int code) {
                        // A render failure passes on the SDK's code and message. WaterfallAdLoader
                        // sends its detailed error events for it when the message is not empty and
                        // the code is outside 1000000000 to 1000000002.
                        if (state != 1) {
                            return;
                        }
                        state = 3;
                        if (listener != null) {
                            listener.onAdError(codeId, code, msg);
                        }
                    }

                    @Override
                    public final void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public final void onAdShow(View view, int type) {
                        // shown belongs to the loader and is never reset in this code, so only the
                        // first show of this loader reaches the listener.
                        if (shown) {
                            return;
                        }
                        shown = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public final void onAdDismiss() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // 下载类广告
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(downloadListener);
                }
                // It is called after the listener is set, so the render outcome reaches the
                // callbacks above.
                expressAd.render();
            }
        });
    }

    @Override
    public final void destroy() {
        super.destroy();
        // expressAd is null when destroy comes before any ad arrived or after an empty list, hence
        // the check. A kept ad is destroyed through the SDK before its reference is dropped.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
