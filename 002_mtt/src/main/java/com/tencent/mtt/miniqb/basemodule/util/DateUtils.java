/*
 * Formats millisecond times with a pattern in the default locale and calendar. It also sorts a
 * date into today, yesterday, the day before or older by comparing its midnight with today's.
 */
package com.tencent.mtt.miniqb.basemodule.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting for the recent-files list. */
public class DateUtils {
    public static String formatDate(long time, String pattern) {
        // A fresh formatter on each call means no formatter state is shared between callers on
        // different threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static Calendar toCalendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /** "yyyy-MM-dd" of the day. */
    public static String formatDay(Calendar calendar) {
        return formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /** 1 today, 2 yesterday, 3 the day before yesterday, 4 any other day. */
    public static int getDayOffsetType(Calendar calendar) {
        // Cloned so the caller's calendar keeps its time of day.
        Calendar day = (Calendar) calendar.clone();
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes: 23 hours is about
        // 0.96 of a day and rounds to 1. A date after today gives a negative count and falls
        // through to 4.
        long days = Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000d);
        if (days == 0) return 1;
        if (days == 1) return 2;
        if (days == 2) return 3;
        return 4;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
