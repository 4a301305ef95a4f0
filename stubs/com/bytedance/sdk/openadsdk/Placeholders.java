// Stand-in helper of the ad SDK: answers on the main thread, wires click/show reports, shows interstitials as a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

final class Placeholders {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static String title(AdSlot slot, int index) {
        return "广告 " + slot.codeId + " #" + (index + 1);
    }

    static void onClick(List<View> views, View.OnClickListener l) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(l);
            }
        }
    }

    /** Runs r once, when view is (or becomes) attached to a window. */
    static void onShown(final View view, final Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A plain dialog: showing reports onShow, its button reports onClick, closing reports onClose. */
    static void showDialog(Activity activity, String title, final Runnable onShow, final Runnable onClick,
            final Runnable onClose) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("广告")
                .setPositiveButton("查看", (d, w) -> onClick.run())
                .setNegativeButton("关闭", null)
                .create();
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
