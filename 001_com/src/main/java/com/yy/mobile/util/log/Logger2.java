package com.yy.mobile.util.log;

/**
 * Log facade of the push/launch code; writes through MLog. getLogPath is the log directory of
 * MLog's options. A tag may be any object: a non-String tag logs under its class's simple name.
 */
public class Logger2 {

    private static String tagOf(Object tag) {
        return tag instanceof String || tag == null ? (String) tag : tag.getClass().getSimpleName();
    }

    public static void setLogLevel(int level) {
        MLog.setLogLevel(level);
    }

    public static String getLogPath() {
        return MLog.getLogOptions().logDir;
    }

    /** Messages go straight to logcat, nothing is buffered. */
    public static void flush() {
    }

    public static void verbose(Object tag, String msg, Object... args) {
        MLog.verbose(tagOf(tag), msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        MLog.debug(tagOf(tag), msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        MLog.info(tagOf(tag), msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        MLog.warn(tagOf(tag), msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        MLog.error(tagOf(tag), msg, args);
    }

    public static void error(String tag, Throwable t) {
        MLog.error(tag, t);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        MLog.errorWithCause(tag, msg, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        MLog.logThrowable(tag, t);
    }
}
