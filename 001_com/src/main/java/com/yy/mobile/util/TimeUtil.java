package com.yy.mobile.util;

/**
 * Time value helpers.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * A millisecond time as a non-negative int (e.g. a notification id): distinct for times less
     * than Integer.MAX_VALUE ms apart.
     */
    public static int toInt(long time) {
        return (int) Math.abs(time % Integer.MAX_VALUE);
    }
}
