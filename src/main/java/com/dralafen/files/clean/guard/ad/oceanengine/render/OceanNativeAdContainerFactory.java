/*
 * Builds an ad view for a larger result-style slot, using ResultNativeAdView and full-length
 * action labels. A type 101 express view is not returned bare. It is detached from any earlier
 * parent and placed, at a 4:3 ratio, in a new ConstraintLayout that is returned instead. Types 102
 * and 105 fill the native layout from the SDK ad, covering title, description, logo, icon, video
 * or first image, and action label, then register it so clicks and shows reach the listener. Every
 * other type yields null.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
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
import com.dralafen.files.clean.guard.common.view.ResultNativeAdView;

import java.util.ArrayList;
import java.util.List;

public final class OceanNativeAdContainerFactory extends AdCardRender {
    @Override
    public View createView(Context context, AdData data, final AdListener listener) {
        if (data == null) {
            return null;
        }

        // 101: extra is a ready-made View, wrapped in a 4:3 container
        if (data.type == RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS) {
            // Unlike the other card builders, this branch does not return the express view
            // directly but moves it into a new wrapper.
            View expressView = (View) data.extra;
            // MATCH_CONSTRAINT width and height leave sizing to the constraints and dimensionRatio
            // below, so a box 360 wide is 270 high.
            ConstraintLayout.LayoutParams lp =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            ConstraintLayout layout = new ConstraintLayout(context);
            // Pinning all four edges to the parent gives the MATCH_CONSTRAINT size a box to fill,
            // which dimensionRatio then trims to 4:3. In a 400 by 400 parent, the view becomes 400
            // wide and 300 high.
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.dimensionRatio = "4:3";
            // A view may have only one parent, and addView on a still-attached view throws
            // IllegalStateException, so it is removed from its old parent first.
            ViewGroup parent = (ViewGroup) expressView.getParent();
            if (parent != null) {
                parent.removeView(expressView);
            }
            layout.addView(expressView, lp);
            // The caller receives the wrapper rather than the express view, so removing the ad
            // later means removing this layout.
            return layout;
        }

        // 102 / 105: extra is a TTNativeAd
        if (data.type == RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE
                || data.type == RemoteAdUnit.AD_TYPE_TT_NATIVE
        ) {
            // This layout has no tag slot to hide, unlike the banner and card builders.
            ResultNativeAdView nativeAdView = new ResultNativeAdView(context);

            TTNativeAd tt = (TTNativeAd) data.extra;
            nativeAdView.titleView.setText(tt.getTitle());
            nativeAdView.descView.setText(tt.getDescription());

            // ad logo
            Bitmap logo = tt.getAdLogo();
            if (logo != null) {
                nativeAdView.logoView.setImageBitmap(logo);
                nativeAdView.logoView.setVisibility(View.VISIBLE);
            } else {
                // A missing logo is hidden with INVISIBLE, so the logo's space stays reserved.
                nativeAdView.logoView.setVisibility(View.INVISIBLE);
            }

            // 封面icon
            TTImage appIcon = tt.getIcon();
            // If the icon is null or invalid, nothing is loaded into iconView.
            if (appIcon != null && appIcon.isValid()) {
                ImageLoader.load(appIcon.getImageUrl(), nativeAdView.iconView);
            }

            // content: image mode 5 shows the ad's own video view
            if (tt.getImageMode() == 5) {
                // Video mode hides the image slot without collapsing it. If getAdView returns
                // null, the visible container keeps whatever it held.
                nativeAdView.videoContainer.setVisibility(View.VISIBLE);
                nativeAdView.imageView.setVisibility(View.INVISIBLE);
                View view = tt.getAdView();
                if (view != null) {
                    // The SDK view is detached from any earlier parent first, because attaching a
                    // view that already has a parent throws.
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
                    // Only the first image is used. A null or empty list leaves the visible
                    // imageView without a loaded image.
                    TTImage image = images.get(0);
                    if (image != null && image.isValid()) {
                        ImageLoader.load(image.getImageUrl(), nativeAdView.imageView);
                    }
                }
            }

            // cta
            switch (tt.getInteractionType()) {
                case 4: // download
                    // The download activity is registered only when the context is an Activity,
                    // and the label is set either way.
                    if (context instanceof Activity) {
                        tt.setActivityForDownloadApp((Activity) context);
                    }
                    // This builder uses the full label strings, while the banner and card builders
                    // use the _short variants.
                    nativeAdView.actionButton.setText(R.string.ad_action_download);
                    break;
                case 5: // dial
                    nativeAdView.actionButton.setText(R.string.ad_action_dial);
                    break;
                default:
                    // Interaction types other than 4 and 5 all show the browser label.
                    nativeAdView.actionButton.setText(R.string.ad_action_browser);
                    break;
            }

            List<View> clickViewList = new ArrayList<>(); // 整体可点击
            // The whole card is the click area, and the image, video and button are the creative
            // views.
            clickViewList.add(nativeAdView);
            List<View> creativeViewList = new ArrayList<>(); // 具备创意的地方
            creativeViewList.add(nativeAdView.imageView);
            creativeViewList.add(nativeAdView.videoContainer);
            creativeViewList.add(nativeAdView.actionButton);
            // onAdClicked and onAdCreativeClick both forward to onAdClick, so the listener sees
            // one kind of click. A null listener turns each callback into a no-op.
            tt.registerViewForInteraction(nativeAdView, clickViewList, creativeViewList,
                    new TTNativeAd.AdInteractionListener() {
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

            // The view comes back already registered with the SDK ad.
            return nativeAdView;
        }

        // Reached for every type other than 101, 102 and 105.
        return null;
    }
}
