/*
 * Each call goes to the ILog passed to setLogger, or to android.util.Log at the same level while
 * sLogger is null. Passing null to setLogger switches back to logcat.
 */
package com.yy.dreamer.statisticmonitor.log;

import android.util.Log;

/**
 * Log facade of the statistic monitor: writes to the logger set by the host, or to logcat while
 * none is set.
 */
public final class YLog {

    /**
     * Volatile, so a logger set on one thread is seen by logging calls on other threads.
     */
    private static volatile ILog sLogger;

    private YLog() {
    }

    public static void setLogger(ILog logger) {
        sLogger = logger;
    }

    public static void debug(String tag, String msg) {
        // Read once into a local, so a concurrent setLogger(null) between the null check and the
        // call cannot leave a null to call on.
        ILog logger = sLogger;
        if (logger != null) {
            logger.debug(tag, msg);
        } else {
            // String.valueOf passes a null msg on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.info(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.warn(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.error(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
