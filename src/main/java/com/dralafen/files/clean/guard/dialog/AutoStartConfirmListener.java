/*
 * Handles the auto-start prompt's confirm button. It stores the sentinel 1 as the last-shown time,
 * reports choice 1, then calls the dialog's listener if one is set.
 */
package com.dralafen.files.clean.guard.dialog;

import com.tencent.mmkv.MMKV;

final class AutoStartConfirmListener implements BaseDialog.ActionCallback {

    private final AutoStartDialog dialog;

    AutoStartConfirmListener(AutoStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        // Value 1 makes shouldShowAutoStartPrompt return true on every later check, whatever time
        // has passed.
        MMKV.defaultMMKV().encode("permission_auto_start_last_time", 1);
        dialog.saveChoice(1);

        if (dialog.listener != null) {
            dialog.listener.onAction();
        }
    }
}
