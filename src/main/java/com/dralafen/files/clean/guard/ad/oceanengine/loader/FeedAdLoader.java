/*
 * Requests one self-rendered feed ad for codeId and reports the result to the inherited listener.
 * load() sets state to 1 before the request. The FeedAdListener callbacks then set it to 2 or 3,
 * and they act only while it is still 1. On success the first TTFeedAd is wrapped in an AdData and
 * stored in loadedData.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

import java.util.List;

/**
 * 信息流自渲染广告加载器
 */
public final class FeedAdLoader extends BaseAdLoader {
    /**
     * Holds the ad from the last successful load; destroy() clears it to null.
     */
    TTFeedAd feedAd;
    public FeedAdLoader(Context context, String codeId, AdDisplayConfig adSize) {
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
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override public final void onError(int code, String message) {
                // Only the first result for a pending request, while state is 1, is reported; any
                // callback that arrives afterwards is dropped.
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdError(codeId, code, message);
                }
            }
            @Override public final void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                if (state != 1) {
                    return;
                }
                // A null or empty list counts as a failure: state becomes 3 and the listener gets
                // code 1000000001 with a null message.
                if (feedAdList == null || feedAdList.isEmpty()) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdError(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                // The slot asks for one ad, so only index 0 is kept.
                feedAd = feedAdList.get(0);
                // 下载类广告
                if (feedAd.getInteractionType() == 4) {
                    feedAd.setDownloadListener(downloadListener);
                }
                AdData d = new AdData();
                // With this type, NativeAdViewFactory casts extra to TTNativeAd and builds the
                // card view itself.
                d.type = RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE;
                d.adId = codeId;
                d.extra = feedAd;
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
        feedAd = null;
    }
}
