/*
 * Gives short names for the seconds, minutes and hours values of TimeUnit.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

/**
 * Time unit constants.
 */
public final class TimeUtils {

    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
    public static final TimeUnit MINUTES = TimeUnit.MINUTES;
    public static final TimeUnit HOURS = TimeUnit.HOURS;

    private TimeUtils() {
    }
}
