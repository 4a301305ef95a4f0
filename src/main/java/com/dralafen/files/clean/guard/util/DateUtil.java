package com.dralafen.files.clean.guard.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(startOfToday());
        day.add(Calendar.DAY_OF_MONTH, 1);
        return !isExpired(date) && date.before(day.getTime());
    }

    /**
     * A date from before today (the epoch included) has expired; today's has not.
     */
    public static boolean isExpired(Date date) {
        return date.before(startOfToday());
    }

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "HH:mm".
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Today's weekday in Chinese, e.g. "星期一".
     */
    public static String getWeekday() {
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
