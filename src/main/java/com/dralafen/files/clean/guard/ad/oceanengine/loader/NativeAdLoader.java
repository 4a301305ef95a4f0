/*
 * Requests one self-rendered native ad for codeId and reports the outcome to the inherited
 * listener. load() sets state to 1 and builds an AdSlot from the configured image size and a
 * native ad type. The NativeAdListener callbacks move state to 2 on success or 3 on failure, and
 * they act only while it is 1. The first TTNativeAd is stored and wrapped in an AdData, which
 * NativeAdViewFactory later turns into a card view.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

import java.util.List;

/**
 * 原生自渲染广告加载器
 */
public final class NativeAdLoader extends BaseAdLoader {
    /**
     * The ad from the last successful load; destroy() sets it back to null.
     */
    TTNativeAd nativeAd;
    public NativeAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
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
                // 原生广告类型
                .setNativeAdType(2)
                .build();
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override public final void onError(int code, String message) {
                // Stale callbacks, those arriving after state has left 1, are ignored.
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, code, message);
                }
            }
            @Override public final void onNativeAdLoad(List<TTNativeAd> nativeAdList) {
                if (state != 1) {
                    return;
                }
                // A null or empty list is reported as error 1000000001 with a null message, and
                // state becomes 3.
                if (nativeAdList == null || nativeAdList.isEmpty()) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                // Only one ad was requested, so index 0 is the whole result.
                nativeAd = nativeAdList.get(0);
                // 下载类广告
                if (nativeAd.getInteractionType() == 4) {
                    nativeAd.setDownloadListener(downloadListener);
                }
                AdData d = new AdData();
                // NativeAdViewFactory reads this type and casts extra to TTNativeAd.
                d.type = RemoteAdUnit.AD_TYPE_TT_NATIVE;
                d.adId = codeId;
                d.extra = nativeAd;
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
        nativeAd = null;
    }
}
