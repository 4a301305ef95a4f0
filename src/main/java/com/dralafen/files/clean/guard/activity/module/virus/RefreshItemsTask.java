/*
 * Recounts the activity's threats from clipboard state and shows or hides each of two item rows to
 * match. threatCount is reset first, then raised by one per row shown, so it ends between 0 and 2;
 * a privacy leak on an unprotected clipboard shows both rows and gives 2.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.view.View;

import com.dralafen.files.clean.guard.manager.ClipboardHelper;

final class RefreshItemsTask implements Runnable {
    private final CleanVirusActivity activity;

    RefreshItemsTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reset so that repeated runs recount instead of adding on.
        activity.threatCount = 0;

        ClipboardHelper.refresh();
        if (ClipboardHelper.hasPrivacyLeak()) {
            activity.virus_item_privacy.setVisibility(View.VISIBLE);
            activity.threatCount++;
        } else {
            activity.virus_item_privacy.setVisibility(View.GONE);
        }

        // Refreshed again before the second check, as before the first.
        ClipboardHelper.refresh();
        // Negated: this row shows when isProtected is false.
        if (!ClipboardHelper.isProtected()) {
            activity.virus_item_protect.setVisibility(View.VISIBLE);
            activity.threatCount++;
        } else {
            activity.virus_item_protect.setVisibility(View.GONE);
        }
    }
}
