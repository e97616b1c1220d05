package com.yy.mobile.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public final class ClickUtil {

    private static long sLastClick = 0;

    private ClickUtil() {
    }

    /** True when the previous accepted click was less than intervalMs ago. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClick != 0 && now - sLastClick < intervalMs) {
            return true;
        }
        sLastClick = now;
        return false;
    }
}
