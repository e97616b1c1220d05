package com.yy.pushsvc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the push SDK.
 */
public final class PushTimeCalculator {

    private PushTimeCalculator() {
    }

    /**
     * Whether more than maxSeconds passed from startMillis to nowMillis.
     */
    public static boolean isLastTime(long startMillis, long nowMillis, int maxSeconds) {
        return nowMillis - startMillis > maxSeconds * 1000L;
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm:ss". */
    public static String secondToDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }
}
