// Stand-in for the ad SDK's splash ad: a plain full-size text view; shown → show, click → click, 3 s after showing → time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class TTSplashAd {
    private final Context context;
    private final String title;
    private AdInteractionListener listener;
    private View splashView;

    TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        title = Placeholders.title(slot, 0);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * A plain text view with no skip button, so onAdSkip is never called; onAdTimeOver comes a
     * fixed 3 s after the view attaches.
     */
    public View getSplashView() {
        if (splashView == null) {
            TextView view = new TextView(context);
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 3);
            });
            Placeholders.onShown(view, () -> {
                if (listener != null) listener.onAdShow(view, 3);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, 3000);
            });
            splashView = view;
        }
        return splashView;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
