package com.yy.mobile.util.log;

/**
 * Short log facade; writes through MLog.
 */
public class KLog {

    public static void info(String tag, String msg, Object... args) {
        MLog.info(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        MLog.error(tag, msg, args);
    }
}
