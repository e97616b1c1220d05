/*
 * Sends HTTP-layer log calls to MLog under the single tag "HttpLog". Debug and verbose output
 * needs both a debuggable app config and that MLog level enabled. Info, warning and error calls
 * are always forwarded.
 */
package com.yy.mobile.http;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

/**
 * 日志打印封装。
 *
 */
public class HttpLog {
    private static final String TAG = "HttpLog";

    public static boolean isDebuggable2(){
        return BasicConfig.getInstance().isDebuggable();
    }

    public static void logDebug(String fmt, Object... args) {
        // Both checks must pass; a debuggable build with debug logging off prints nothing.
        if (isDebuggable2() && MLog.isDebugEnabled())
            MLog.debug(TAG, fmt, args);
    }

    public static void logInfo(String fmt, Object... args) {
        MLog.info(TAG, fmt, args);
    }

    public static void logVerbose(String fmt, Object... args) {
        if (isDebuggable2() && MLog.isVerboseEnabled())
            MLog.verbose(TAG, fmt, args);
    }

    public static void logWarning(String fmt, Object... args) {
        MLog.warn(TAG, fmt, args);
    }

    public static void logError(Throwable throwable, String fmt, Object... args) {
        MLog.error(TAG, fmt, throwable, args);
    }

    /**
     * Returns an empty string instead of throwing when the pattern and arguments don't match.
     */
    static String format(String fmt, Object... args) {
        try {
            return String.format(fmt, args);
        } catch (Exception e) {
            return "";
        }
    }
}
