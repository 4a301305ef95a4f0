package com.dralafen.files.clean.guard.activity.module.notification;

/**
 * One active notification of another app, as the cleaner lists it.
 */
public class NotificationItem {
    public String packageName;
    /**
     * The system's key of the notification, used to cancel it.
     */
    public String key;
    public String title;
    public String content;
    public long postTime;
}
