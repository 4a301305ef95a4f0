package com.dralafen.files.clean.guard.activity.module.virus;

import android.view.View;

import com.dralafen.files.clean.guard.manager.ClipboardHelper;

/**
 * Recounts from zero. Each failed clipboard check shows its row and adds one, so threatCount ends
 * at 0, 1 or 2.
 */
final class RefreshItemsTask implements Runnable {
    private final CleanVirusActivity activity;

    RefreshItemsTask(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CleanVirusActivity activ = this.activity;
        activ.threatCount = 0;

        ClipboardHelper.refresh();
        if (ClipboardHelper.hasPrivacyLeak()) {
            activ.virus_item_privacy.setVisibility(View.VISIBLE);
            activ.threatCount++;
        } else {
            activ.virus_item_privacy.setVisibility(View.GONE);
        }

        ClipboardHelper.refresh();
        if (!ClipboardHelper.isProtected()) {
            activ.virus_item_protect.setVisibility(View.VISIBLE);
            activ.threatCount++;
        } else {
            activ.virus_item_protect.setVisibility(View.GONE);
        }
    }
}
