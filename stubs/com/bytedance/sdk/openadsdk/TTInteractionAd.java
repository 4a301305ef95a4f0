// Stand-in for the ad SDK's native interstitial ad: shows as a plain dialog reporting show, click and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTInteractionAd {
    private final String title;
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        title = Placeholders.title(slot, 0);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Shows a plain alert dialog instead of the SDK's ad creative; the download listener is
     * dropped.
     */
    public void showInteractionAd(Activity activity) {
        final AdInteractionListener l = listener;
        Placeholders.showDialog(activity, title,
                () -> { if (l != null) l.onAdShow(); },
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onAdDismiss(); });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
