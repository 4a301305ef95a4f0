package com.dralafen.files.clean.guard.manager;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

/**
 * Counts the calendar days since the app was first used, the first day being day 1.
 */
public final class UsageDaysManager {
    private static final UsageDaysManager instance = new UsageDaysManager();

    public static UsageDaysManager getInstance() {
        return instance;
    }

    public int getUsageDays() {
        MMKV mmkv = MMKV.defaultMMKV();
        long now = System.currentTimeMillis();
        long first = mmkv.decodeLong("first_use_time", 0);
        if (first == 0) {
            first = now;
            mmkv.encode("first_use_time", first);
        }
        // Noon to noon, rounded, so a daylight-saving hour doesn't change the count.
        return (int) Math.round((noonOf(now) - noonOf(first)) / (24 * 60 * 60 * 1000.0)) + 1;
    }

    private static long noonOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
