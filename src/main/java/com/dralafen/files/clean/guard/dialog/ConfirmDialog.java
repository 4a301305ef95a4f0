package com.dralafen.files.clean.guard.dialog;

import android.content.Context;

/**
 * Asks before deleting the selected packages; confirming runs actionCallback.
 */
public final class ConfirmDialog extends CommonAlertDialog {
    public BaseDialog.ActionCallback actionCallback;

    public ConfirmDialog(Context context) {
        super(context);
        setContent("删除后将无法恢复");
        setNegativeButton("取消", null);
        setPositiveButton("删除", () -> {
            if (actionCallback != null) {
                actionCallback.onAction();
            }
        });
    }

    /**
     * Takes the number of selected items, not a resource id.
     */
    @Override
    public void setTitle(int count) {
        setTitle("删除" + count + "个安装包?");
    }
}
