/*
 * Refreshes the home fragment's virus item from the risk count held by ClipboardHelper. A positive
 * count switches the item to theme 1 with a highlighted count and the fix action; otherwise it
 * uses theme 0 with the default subtitle and the scan action.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.text.Html;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.manager.ClipboardHelper;

final class VirusItemUpdater implements Runnable {
    private final HomeFragment fragment;

    VirusItemUpdater(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skips the update when the item is null, leaving nothing to refresh.
        if (fragment.mItemVirus == null) {
            return;
        }
        ClipboardHelper.getInstance();
        int virusCount = ClipboardHelper.getRiskCount();
        if (virusCount > 0) {
            fragment.mItemVirus.setActionTheme(1);
            // The count is placed inside an HTML font tag, so the count and the words that follow
            // it take the highlight color.
            fragment.mItemVirus.tvSubtitle.setText(Html.fromHtml(
                    "发现<font color='#FF5C00'>" + virusCount + "项安全风险</font>待修复"));
            fragment.mItemVirus.tvAction.setText(R.string.main_item_virus_action_fix);
        } else {
            fragment.mItemVirus.setActionTheme(0);
            fragment.mItemVirus.tvSubtitle.setText(R.string.main_item_virus_subtitle);
            fragment.mItemVirus.tvAction.setText(R.string.main_item_virus_action_scan);
        }
    }
}
