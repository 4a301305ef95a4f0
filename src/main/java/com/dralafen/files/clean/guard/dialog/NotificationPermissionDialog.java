/*
 * Asks the user to allow notifications, naming the app from its app_name string, and stores the
 * creation time in MMKV. shouldShowNotificationPrompt turns that stored time into a Date and
 * returns DateUtil.isExpired's result for it.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.util.DateUtil;
import com.tencent.mmkv.MMKV;

import java.util.Date;

public final class NotificationPermissionDialog extends CommonAlertDialog {
    public BaseDialog.ActionCallback listener;

    public NotificationPermissionDialog(Context context) {
        super(context);
        setTitle("开启通知显示");
        String content = String.format("允许%s显示通知，能更好的保护手机安全",
                context.getResources().getString(R.string.app_name)
        );
        setContent(content);
        MMKV.defaultMMKV().encode("notification_permission_show_last_time", System.currentTimeMillis());

        setPositiveButton("好的", new NotificationConfirmListener(this));

    }

    public static boolean shouldShowNotificationPrompt() {
        // With no stored time, the default 0 becomes the epoch Date.
        long time = MMKV.defaultMMKV().decodeLong("notification_permission_show_last_time", 0);
        boolean isExpired = DateUtil.isExpired(new Date(time));
        return isExpired;
    }
}
