package com.yy.mobile.util.log;

/**
 * Short log facade; writes through MLog.
 */
public class KLog {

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

    public static void error(String tag, String msg, Throwable t, Object... args) {
        MLog.error(tag, msg, t, args);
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
