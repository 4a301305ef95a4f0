package com.dralafen.files.clean.guard.dialog;

import android.content.Context;

import com.dralafen.files.clean.guard.view.dialog.PopupContentView;

/**
 * Prompt shown on leaving the main screen, offering a tool: type 2 clean, 1 speed, 4 virus.
 */
public final class ExitPromptDialog extends BaseDialog {
    public PopupContentView contentView;

    public ExitPromptDialog(Context context, int type) {
        super(context);
        contentView = new PopupContentView(context);
        contentView.setViewType(type);
        setContentView(contentView);
    }
}
