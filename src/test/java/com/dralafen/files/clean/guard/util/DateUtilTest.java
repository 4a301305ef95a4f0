/*
 * Checks when NotificationPermissionDialog.shouldShowNotificationPrompt allows the prompt, based
 * on the last-shown time stored in MMKV: a time on an earlier calendar day allows it, and a time
 * earlier today does not.
 */
package com.dralafen.files.clean.guard.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dralafen.files.clean.guard.dialog.NotificationPermissionDialog;
import com.tencent.mmkv.MMKV;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * Builds a local time a given number of days from today at the given hour and minute; the
     * seconds and milliseconds stay those of now.
     */
    private static Date at(int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    @Test
    public void notificationPromptExpiresOnceItsDayIsOver() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Never shown: time 0, the epoch, has expired.
        assertTrue(NotificationPermissionDialog.shouldShowNotificationPrompt());
        // 23:59 yesterday is still an earlier day, so the prompt may show again.
        MMKV.defaultMMKV().encode("notification_permission_show_last_time", at(-1, 23, 59).getTime());
        assertTrue(NotificationPermissionDialog.shouldShowNotificationPrompt());
        // 00:01 today falls on the same day as now, so the prompt stays hidden.
        MMKV.defaultMMKV().encode("notification_permission_show_last_time", at(0, 0, 1).getTime());
        assertFalse(NotificationPermissionDialog.shouldShowNotificationPrompt());
    }
}
