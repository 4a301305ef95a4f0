/*
 * Keeps the listener the system has connected in a static field, set in onListenerConnected and
 * cleared in onListenerDisconnected, and the static getItems and cancel both go through that
 * field. So they work only while the system keeps the listener bound. getItems turns the active
 * notifications into NotificationItem rows newest first, skipping the app's own and non-clearable
 * ones and taking the title from the extras or else the app label. cancel dismisses one row by the
 * key getItems stored.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification access the cleaner needs: while the system keeps it connected, it reads and
 * cancels the active notifications of other apps.
 */
public class NotificationCleanService extends NotificationListenerService {
    /**
     * Read once into a local by getItems and cancel, so a disconnect after their null check cannot
     * null the instance they go on to use.
     */
    static NotificationCleanService instance;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        // Cleared before the superclass runs, so from here getItems returns an empty list and
        // cancel does nothing.
        instance = null;
        super.onListenerDisconnected();
    }

    /**
     * The clearable notifications of other apps, newest first. Empty while the service is not
     * connected; then the system is asked to connect it again.
     */
    static List<NotificationItem> getItems(Context context) {
        List<NotificationItem> items = new ArrayList<>();
        NotificationCleanService service = instance;
        if (service == null) {
            // requestRebind exists from API 24; below that the list stays empty until the system
            // connects the listener by itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requestRebind(new ComponentName(context, NotificationCleanService.class));
            }
            return items;
        }
        StatusBarNotification[] notifications = service.getActiveNotifications();
        // A null array is handled like no notifications at all.
        if (notifications == null) {
            return items;
        }
        PackageManager pm = context.getPackageManager();
        for (StatusBarNotification sbn : notifications) {
            // isClearable is false for ongoing notifications and ones flagged no-clear, so rows
            // the user could not swipe away are never listed.
            if (context.getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
                continue;
            }
            NotificationItem item = new NotificationItem();
            item.packageName = sbn.getPackageName();
            item.key = sbn.getKey();
            item.postTime = sbn.getPostTime();
            Bundle extras = sbn.getNotification().extras;
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            // With no title extra the row is named after the app, or after the package if it is
            // not installed.
            item.title = title != null ? title.toString() : getAppName(pm, item.packageName);
            item.content = text != null ? text.toString() : "";
            // Insertion point: step past every row posted at the same time or later. Times [900,
            // 500] and a new 700 stop at index 1, giving [900, 700, 500]; a new 500 lands after
            // the old 500, so equal times keep arrival order.
            int i = 0;
            while (i < items.size() && items.get(i).postTime >= item.postTime) {
                i++;
            }
            items.add(i, item);
        }
        return items;
    }

    static void cancel(NotificationItem item) {
        NotificationCleanService service = instance;
        if (service != null) {
            service.cancelNotification(item.key);
        }
    }

    private static String getAppName(PackageManager pm, String packageName) {
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
