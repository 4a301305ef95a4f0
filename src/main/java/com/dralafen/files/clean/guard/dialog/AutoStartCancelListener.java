package com.dralafen.files.clean.guard.dialog;

final class AutoStartCancelListener implements BaseDialog.ActionCallback {

    private final AutoStartDialog dialog;

    AutoStartCancelListener(AutoStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        // Cancelling is reported as choice 0; the caller's listener is only for confirming.
        dialog.saveChoice(0);
    }
}
