package com.yy.mobile.util.log;

/**
 * Log facade of the push/launch code; writes through MLog. getLogPath is the log directory of
 * MLog's options.
 */
public class Logger2 {

    public static void setLogLevel(int level) {
        MLog.setLogLevel(level);
    }

    public static String getLogPath() {
        return MLog.getLogOptions().logDir;
    }

    /** Messages go straight to logcat, nothing is buffered. */
    public static void flush() {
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

    public static void warn(String tag, String msg, Object... args) {
        MLog.warn(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        MLog.error(tag, msg, args);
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
