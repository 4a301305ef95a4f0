/*
 * Turns a loaded AdData into a card View, choosing the path by ad.type. A template ad from
 * NativeExpressAdLoader already holds its rendered View in extra, so that View is returned as is.
 * Feed and native ads hold a TTNativeAd. For them a new NewsNativeAdView is filled with title,
 * description and either the SDK video view or the first valid image. The card is then registered
 * with the SDK so that show and click events reach the given AdListener. Any other type, or a null
 * AdData, yields null.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.NewsNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告卡片渲染工厂
 */
public final class NativeAdViewFactory extends AdCardRender {

    @Override
    public final View createView(final Context context, final AdData ad, final AdListener listener) {
        // A null AdData returns null rather than throwing.
        if (ad == null) {
            return null;
        }
        if (ad.type == RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS) {
            // 渲染好的模板广告
            return (View) ad.extra;
        } else if (ad.type == RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE || ad.type == RemoteAdUnit.AD_TYPE_TT_NATIVE) {
            // 自渲染的原生广告
            NewsNativeAdView adView = new NewsNativeAdView(context);
            // Both FeedAdLoader and NativeAdLoader store an ad here that can be used as a
            // TTNativeAd.
            final TTNativeAd nativeAd = (TTNativeAd) ad.extra;
            // 渲染标题
            adView.titleView.setText(nativeAd.getTitle());
            // 渲染文本
            adView.descView.setText(nativeAd.getDescription());
            // 渲染媒体缩略图
            adView.mediaCard.removeAllViews();
            // With image mode 5 the media area holds the SDK's video view; any other mode falls
            // back to a static thumbnail.
            if (nativeAd.getImageMode() == 5) {
                // 视频广告
                View video = nativeAd.getAdView();
                if (video != null) {
                    // A View can have only one parent, and addView throws if it is still attached
                    // elsewhere, such as to an earlier card built from the same ad. So it is
                    // detached first.
                    ViewGroup parent = (ViewGroup) video.getParent();
                    if (parent != null) {
                        parent.removeView(video);
                    }
                    adView.mediaCard.addView(video, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else {
                // 图片广告
                ImageView thumbView = new ImageView(context);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adView.mediaCard.addView(thumbView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                List<TTImage> images = nativeAd.getImageList();
                // Only the first image is used. A missing list, a null first entry or an invalid
                // image leaves the thumbnail blank, but it is still added.
                if (images != null && !images.isEmpty()) {
                    TTImage thumbImage = images.get(0);
                    if (thumbImage != null && thumbImage.isValid()) {
                        ImageLoader.load(thumbImage.getImageUrl(), thumbView);
                    }
                }
            }
            // 注册交互区域与事件
            List<View> clickViewList = new ArrayList<>();
            // The whole card is the click area, while title, media and description are creative
            // views that the SDK reports through onAdCreativeClick.
            clickViewList.add(adView);
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(adView.titleView);
            creativeViewList.add(adView.mediaCard);
            creativeViewList.add(adView.descView);
            nativeAd.registerViewForInteraction(adView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public final void onAdShow(TTNativeAd ad) {
                    // There is no shown flag here, so every show the SDK reports for this view is
                    // passed on.
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
                @Override
                public final void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Creative clicks and ordinary clicks both become onAdClick.
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
                @Override
                public final void onAdClicked(View view, TTNativeAd ad) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
            return adView;
        }

        // Reached for any type this factory does not render.
        return null;
    }
}
