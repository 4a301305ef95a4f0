/*
 * Loads one template feed ad in two stages: it fetches the ad, then renders it, and success is
 * reported only after rendering. state stays 1 through both stages. An SDK load error, an empty
 * result or a render failure each end it at 3; onRenderSuccess ends it at 2. The AdData sent to
 * onAdLoaded holds the rendered View in extra, which NativeAdViewFactory returns unchanged. Show
 * events are passed on at most once through the shared shown flag, and clicks are passed on each
 * time.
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
 * 信息流模板广告加载器
 */
public final class NativeExpressAdLoader extends BaseAdLoader {
    /**
     * The fetched template ad. It is kept for destroy(), which releases it through the SDK.
     */
    TTNativeExpressAd expressAd;
    public NativeExpressAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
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
                // 期望模板广告尺寸dp（必填）
                .setExpressViewAcceptedSize(adSize.expressWidth, adSize.expressHeight)
                // 期望图片大小（单位dpi）（必填）
                .setImageAcceptedSize(adSize.imageWidth, adSize.imageHeight)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override public final void onError(int code, String message) {
                // Load errors count only while neither render callback has settled the request.
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, code, message);
                }
            }
            @Override public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (state != 1) {
                    return;
                }
                // An empty result is reported with code 1000000001 and a null message, and render
                // is never started.
                if (ads == null || ads.size() == 0){
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                // state stays 1 here, because the request is not finished until rendering succeeds
                // or fails.
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // The rendered view becomes extra; w and h are not used. Because state is
                    // checked first, a second render success after the first is ignored.
                    @Override public final void onRenderSuccess(View view, float w, float h) {
                        if (state != 1) {
                            return;
                        }
                        state = 2;
                        AdData d = new AdData();
                        d.type = RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS;
                        d.adId = codeId;
                        d.extra = view;
                        loadedData = d;
                        if (listener != null) {
                            listener.onAdLoaded(d);
                        }
                    }
                    @Override public final void onAdClicked(View view, int dsl) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                    // shown limits onAdShow to one notification per loader.
                    @Override public final void onAdShow(View view, int dsl) {
                        if (shown) {
                            return;
                        }
                        shown = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                    // The SDK passes msg before code; they are reordered to match onAdError's
                    // (codeId, code, message) order.
                    @Override public final void onRenderFail(View view, String msg, int code) {
                        if (state != 1) {
                            return;
                        }
                        state = 3;
                        if (listener != null) {
                            listener.onAdError(codeId, code, msg);
                        }
                    }
                });
                // 下载类广告
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(downloadListener);
                }
                // render() runs after the interaction listener is attached, so its success or
                // failure reaches the callbacks above.
                expressAd.render();
            }
        });
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Like InteractionExpressAdLoader, this loader also calls destroy on its SDK ad object.
        // The null check keeps a repeat destroy, or one before any load, harmless.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
