// Stand-in for the ad SDK's self-rendered native ad: a placeholder made from the request, no images.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * No images: the image list is empty, icon and logo are null, image mode and interaction type are
 * fixed at 3, and onAdShow fires once the container attaches.
 */
public class TTNativeAd {
    private final String title;
    private final String description;

    TTNativeAd(AdSlot slot, int index) {
        title = Placeholders.title(slot, index);
        description = slot.imageWidth + "x" + slot.imageHeight;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** 3: large image (5 would be video). */
    public int getImageMode() {
        return 3;
    }

    public View getAdView() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** 3: open in browser (4 download, 5 dial). */
    public int getInteractionType() {
        return 3;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, final AdInteractionListener listener) {
        Placeholders.onClick(clickViews, v -> listener.onAdClicked(v, this));
        Placeholders.onClick(creativeViews, v -> listener.onAdCreativeClick(v, this));
        Placeholders.onShown(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
