/*
 * Logs through a pluggable backend: each level method reads the logger that setLogger stored and
 * calls it, or calls MLog when none is set. setLogger can be called at any time, and later calls
 * go to the new logger. Passing null to setLogger sends logging back to MLog.
 */
package com.yy.mobile.perf.log;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.logger.Utils;

/**
 * Static log of the perf code: goes to the ILog set by setLogger, else to MLog.
 */
public final class Log {

    /**
     * Volatile, so a logger set on one thread is seen by logging calls on other threads.
     */
    private static volatile ILog sLogger;

    private Log() {
    }

    public static void setLogger(ILog logger) {
        sLogger = logger;
    }

    public static void debug(String tag, String format, Object... args) {
        // Reading the field once means the null check and the call use the same logger, even if
        // setLogger runs in between.
        ILog logger = sLogger;
        if (logger != null) {
            logger.debug(tag, format, args);
        } else {
            MLog.debug(tag, format, args);
        }
    }

    public static void info(String tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.info(tag, format, args);
        } else {
            MLog.info(tag, format, args);
        }
    }

    public static void warn(String tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.warn(tag, format, args);
        } else {
            MLog.warn(tag, format, args);
        }
    }

    public static void warn(String tag, Throwable t, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            // The message is formatted here and the stack trace is added after a newline, so the
            // ILog gets one finished string and no arguments.
            logger.warn(tag, Utils.formatMessage(format, args) + '\n' + android.util.Log.getStackTraceString(t));
        } else {
            // MLog takes the throwable after the format and before the arguments.
            MLog.warn(tag, format, t, args);
        }
    }

    public static void error(String tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.error(tag, format, args);
        } else {
            MLog.error(tag, format, args);
        }
    }

    public static void error(String tag, Throwable t, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.error(tag, t, format, args);
        } else {
            MLog.error(tag, format, t, args);
        }
    }

    public static void errorWithTag(String tag, String msg, Throwable t) {
        // msg is passed as the format, with no arguments.
        error(tag, t, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, t, msg);
    }
}
