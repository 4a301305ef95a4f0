/*
 * Builds a feed-style ad card with FeedNativeAdView and full action labels. Type 101 returns the
 * express view unchanged, and any type other than 101, 102 or 105 returns null. For native ads, a
 * single content view is chosen: the SDK's own video view in image mode 5, or a new cropped
 * ImageView showing the first image. That view is moved into contentContainer, and the card is
 * registered with a wider set of click and creative views than the other builders use.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.R;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.FeedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public final class OceanNativeAdFeedFactory extends AdCardRender {
    @Override
    public View createView(Context context, AdData data, final AdListener listener) {
        if (data == null) {
            return null;
        }

        // only 102 / 105 carry a TTNativeAd; 101 is a ready-made View
        if (data.type != RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE && data.type != RemoteAdUnit.AD_TYPE_TT_NATIVE) {
            // The express check sits inside the native guard, so 101 gets its view back unchanged
            // and every other non-native type gets null.
            if (data.type == RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS) {
                return (View) data.extra;
            }
            return null;
        }

        FeedNativeAdView nativeAdView = new FeedNativeAdView(context);
        TTNativeAd tt = (TTNativeAd) data.extra;
        nativeAdView.titleView.setText(tt.getTitle());
        nativeAdView.descView.setText(tt.getDescription());

        // ad logo
        Bitmap logo = tt.getAdLogo();
        // Unlike the other builders, a missing logo leaves logoView's visibility as the layout set
        // it, rather than hiding it.
        if (logo != null) {
            nativeAdView.logoView.setImageBitmap(logo);
        }

        // 封面icon
        TTImage appIcon = tt.getIcon();
        // A null or invalid icon skips loading and leaves iconView untouched.
        if (appIcon != null && appIcon.isValid()) {
            ImageLoader.load(appIcon.getImageUrl(), nativeAdView.iconView);
        }

        // content: image mode 5 shows the ad's own video view
        View content;
        if (tt.getImageMode() == 5) {
            // In video mode content can be null when the SDK gives no view. The null checks below
            // then leave the container empty.
            content = tt.getAdView();
        } else {
            // A new ImageView is made on each call, and CENTER_CROP scales the image to cover the
            // container, cropping whatever overflows.
            ImageView contentImageView = new ImageView(context);
            contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            List<TTImage> images = tt.getImageList();
            if (images != null && !images.isEmpty()) {
                TTImage image = images.get(0);
                // Only the first image is used. With none, the new ImageView is still added, but
                // blank.
                if (image != null && image.isValid()) {
                    ImageLoader.load(image.getImageUrl(), contentImageView);
                }
            }
            content = contentImageView;
        }
        if (content != null) {
            // A view may have only one parent, and adding a still-attached view throws
            // IllegalStateException, so the content is detached first.
            ViewGroup parent = (ViewGroup) content.getParent(); //移除父null
            if (parent != null) {
                parent.removeView(content);
            }
        }
        // Clearing first leaves only this ad's content in the container.
        nativeAdView.contentContainer.removeAllViews();
        if (content != null) {
            // MATCH_PARENT on both axes makes the content fill contentContainer.
            nativeAdView.contentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // cta
        switch (tt.getInteractionType()) {
            case 4: // download
                if (context instanceof Activity) {
                    // setActivityForDownloadApp runs only for an Activity context, and the
                    // download label is set either way.
                    tt.setActivityForDownloadApp((Activity) context);
                }
                nativeAdView.actionButton.setText(R.string.ad_action_download);
                break;
            case 5: // dial
                nativeAdView.actionButton.setText(R.string.ad_action_dial);
                break;
            default:
                // Interaction types other than 4 and 5, including unknown ones, show the browser
                // label.
                nativeAdView.actionButton.setText(R.string.ad_action_browser);
                break;
        }

        //可以被点击的view, 也可以把nativeView放进来意味整个广告区域可被点击
        List<View> clickViewList = new ArrayList<>(); // 整体可点击
        // actionButton is in both lists, and clickAreaView joins the whole card as a click
        // area.
        clickViewList.add(nativeAdView.clickAreaView);
        clickViewList.add(nativeAdView);
        clickViewList.add(nativeAdView.actionButton);
        List<View> creativeViewList = new ArrayList<>(); // 具备创意的地方
        // The icon counts as a creative view here, which the other builders do not do.
        creativeViewList.add(nativeAdView.iconView);
        creativeViewList.add(nativeAdView.contentContainer);
        creativeViewList.add(nativeAdView.actionButton);
        // Both click callbacks are forwarded as onAdClick, and the show event as onAdShow. A null
        // listener makes each callback do nothing.
        tt.registerViewForInteraction(nativeAdView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });

        return nativeAdView;
    }
}
