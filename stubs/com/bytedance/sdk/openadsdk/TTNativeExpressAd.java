// Stand-in for the ad SDK's template (express) ad: renders a plain text view of the requested size; as interstitial a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final String title;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        title = Placeholders.title(slot, index);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Answers onRenderSuccess on the main thread with a view sized by the accepted size (dp). */
    public void render() {
        // Rendering never fails here: onRenderFail is never called, and clicks and shows report
        // type 2 on a plain text view.
        Placeholders.post(() -> {
            if (listener == null) {
                return;
            }
            final TextView view = new TextView(context);
            float density = view.getResources().getDisplayMetrics().density;
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(size(slot.expressWidth, density), size(slot.expressHeight, density)));
            view.setOnClickListener(v -> listener.onAdClicked(v, 2));
            Placeholders.onShown(view, () -> listener.onAdShow(view, 2));
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    private static int size(float dp, float density) {
        return dp > 0 ? (int) (dp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Shows a plain dialog whose show and click report a null view with type 3; dismissal reaches
     * only an AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener l = listener;
        Placeholders.showDialog(activity, title,
                () -> { if (l != null) l.onAdShow(null, 3); },
                () -> { if (l != null) l.onAdClicked(null, 3); },
                () -> { if (l instanceof AdInteractionListener) ((AdInteractionListener) l).onAdDismiss(); });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Listener of an express interstitial: also told when it is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
