/*
 * Builds an ad card view from loaded ad data, using the CommonNativeAdView layout and short
 * call-to-action labels. For type 101 the ready-made express view is returned as it is. For the
 * two native types, the SDK ad object fills in the title, description, logo, icon, and either its
 * own video view or its first image, plus a label chosen by interaction type. The card is then
 * registered with the SDK, which passes click and show events on to the caller's listener.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.R;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.CommonNativeAdView;

import java.util.ArrayList;
import java.util.List;

public final class OceanNativeAdBannerFactory extends AdCardRender {
    @Override
    public View createView(Context context, AdData data, final AdListener listener) {
        if (data == null) {
            return null;
        }

        // 101: extra is a ready-made View
        if (data.type == RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS) {
            // The payload is handed back without being wrapped or detached from any parent, so the
            // caller receives the SDK's own view object.
            return (View) data.extra;
        }

        // only 102 / 105 carry a TTNativeAd
        if (data.type != RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE && data.type != RemoteAdUnit.AD_TYPE_TT_NATIVE) {
            // Any other type code yields null rather than an exception, so callers must handle a
            // missing view.
            return null;
        }

        CommonNativeAdView nativeAdView = new CommonNativeAdView(context);
        TTNativeAd tt = (TTNativeAd) data.extra;
        nativeAdView.titleView.setText(tt.getTitle());
        nativeAdView.descView.setText(tt.getDescription());

        // ad logo
        Bitmap logo = tt.getAdLogo();
        if (logo != null) {
            nativeAdView.logoView.setImageBitmap(logo);
            nativeAdView.logoView.setVisibility(View.VISIBLE);
        } else {
            nativeAdView.logoView.setVisibility(View.INVISIBLE);
        }

        // The tag slot is hidden for every native ad. INVISIBLE rather than GONE keeps its space
        // in the layout.
        nativeAdView.tagView.setVisibility(View.INVISIBLE);

        // 封面icon
        TTImage appIcon = tt.getIcon();
        // An icon that is missing or fails isValid leaves iconView as the layout created it.
        if (appIcon != null && appIcon.isValid()) {
            ImageLoader.load(appIcon.getImageUrl(), nativeAdView.iconView);
        }

        // content: image mode 5 shows the ad's own video view
        if (tt.getImageMode() == 5) {
            // Both the video and image slots are toggled with INVISIBLE, so each keeps its space
            // and the card's height does not change between modes.
            nativeAdView.videoContainer.setVisibility(View.VISIBLE);
            nativeAdView.imageView.setVisibility(View.INVISIBLE);
            View view = tt.getAdView();
            // With no SDK video view, the container stays visible but holds whatever it had before
            // clearing.
            if (view != null) {
                // An Android view can have only one parent, and addView throws
                // IllegalStateException on a view still attached elsewhere, so the view is
                // detached first.
                ViewGroup parent = (ViewGroup) view.getParent(); //移除父null
                if (parent != null) {
                    parent.removeView(view);
                }
                // Clearing first leaves only this ad's view in the container.
                nativeAdView.videoContainer.removeAllViews();
                nativeAdView.videoContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            nativeAdView.videoContainer.setVisibility(View.INVISIBLE);
            nativeAdView.imageView.setVisibility(View.VISIBLE);
            List<TTImage> images = tt.getImageList();
            if (images != null && !images.isEmpty()) {
                // Only the first entry of the image list is shown, and the rest are ignored.
                TTImage image = images.get(0);
                if (image != null && image.isValid()) {
                    ImageLoader.load(image.getImageUrl(), nativeAdView.imageView);
                }
            }
        }

        // cta
        switch (tt.getInteractionType()) {
            case 4: // download
                // The download activity is set only when the context is an Activity. An
                // application context skips this step but still gets the download label.
                if (context instanceof Activity) {
                    tt.setActivityForDownloadApp((Activity) context);
                }
                nativeAdView.actionButton.setText(R.string.ad_action_download_short);
                break;
            case 5: // dial
                nativeAdView.actionButton.setText(R.string.ad_action_dial_short);
                break;
            default:
                // Every interaction type other than 4 and 5, including unknown values, gets the
                // browser label.
                nativeAdView.actionButton.setText(R.string.ad_action_browser_short);
                break;
        }

        //可以被点击的view, 也可以把nativeView放进来意味整个广告区域可被点击
        List<View> clickViewList = new ArrayList<>(); // 整体可点击
        clickViewList.add(nativeAdView);
        List<View> creativeViewList = new ArrayList<>(); // 具备创意的地方
        creativeViewList.add(nativeAdView.imageView);
        creativeViewList.add(nativeAdView.videoContainer);
        creativeViewList.add(nativeAdView.actionButton);
        // Both click callbacks map to the same onAdClick, so the listener cannot tell a card click
        // from a creative click. A null listener makes every callback do nothing.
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

        // The card is already registered for interaction, so the caller only has to attach it to a
        // layout.
        return nativeAdView;
    }
}
