/*
 * Static methods that pass tag, message, throwable and format arguments unchanged to the MLog
 * method of the same level, keeping no state of their own.
 */
package com.yy.mobile.util.log;

/**
 * Log facade used by most app code; writes through MLog. Short names (i, d, w, e, v) and the
 * level names are the same entries.
 */
public class Logger {

    public static boolean isLoggable() {
        return MLog.isLoggable();
    }

    public static void verbose(String tag, String msg, Object... args) {
        MLog.verbose(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        MLog.debug(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        MLog.info(tag, msg, args);
    }

    /**
     * Same call as info; the format and its arguments reach MLog the same way.
     */
    public static void infoFormat(String tag, String format, Object... args) {
        MLog.info(tag, format, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        MLog.warn(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        MLog.error(tag, msg, args);
    }

    public static void error(String tag, String msg, Throwable t, Object... args) {
        MLog.error(tag, msg, t, args);
    }

    public static void error(String tag, Throwable t) {
        MLog.error(tag, t);
    }

    /**
     * Forwards the throwable as MLog's third argument, with no further format arguments.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        MLog.error(tag, msg, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        MLog.logThrowable(tag, t);
    }

    /** Plain message at info level. */
    public static void log(String tag, String msg) {
        // No format arguments are passed, so msg reaches MLog as it is.
        MLog.info(tag, msg);
    }

    public static void v(String tag, String msg, Object... args) {
        MLog.verbose(tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        MLog.debug(tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        MLog.info(tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        MLog.warn(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        MLog.error(tag, msg, args);
    }

    public static void e(String tag, String msg, Throwable t, Object... args) {
        MLog.error(tag, msg, t, args);
    }
}
