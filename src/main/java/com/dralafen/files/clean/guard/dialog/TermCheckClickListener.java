/*
 * On each click, flips termsEnabled on the PermissionDialog. It then sets the dialog's
 * ivTermChoose image to the agree or disagree drawable matching the new value.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;

import com.dralafen.files.clean.guard.R;

final class TermCheckClickListener implements View.OnClickListener {
    private final PermissionDialog dialog;

    TermCheckClickListener(PermissionDialog dialog) {

        this.dialog = dialog;
    }

    @Override

    public final void onClick(View v) {
        dialog.termsEnabled = !dialog.termsEnabled;
        if (dialog.termsEnabled) {
            dialog.ivTermChoose.setImageResource(R.drawable.permission_dialog_term_agree);
        } else {
            dialog.ivTermChoose.setImageResource(R.drawable.permission_dialog_term_disagree);

        }
    }
}
