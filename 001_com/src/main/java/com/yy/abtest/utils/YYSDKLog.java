/*
 * Sends the SDK's log lines to the logger given to setLogger. When no logger is set, it writes
 * them to android.util.Log under one fixed tag.
 */
package com.yy.abtest.utils;

import android.util.Log;

import com.yy.abtest.IYYABTestLog;

/**
 * Log of the A/B-test SDK: to the app's logger when set, else android.util.Log.
 */
public final class YYSDKLog {

    private static final String TAG = "YYABTest";
    private static volatile IYYABTestLog sLogger;

    private YYSDKLog() {
    }

    public static void setLogger(IYYABTestLog logger) {
        sLogger = logger;
    }

    public static void debug(String msg) {
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same logger, even if setLogger runs in between.
        IYYABTestLog l = sLogger;
        // String.valueOf gives android.util.Log the text "null" in place of a null message, while
        // the app's logger receives msg as it is.
        if (l != null) l.d(TAG, msg); else Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        IYYABTestLog l = sLogger;
        if (l != null) l.i(TAG, msg); else Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        IYYABTestLog l = sLogger;
        if (l != null) l.w(TAG, msg); else Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        IYYABTestLog l = sLogger;
        if (l != null) l.e(TAG, msg); else Log.e(TAG, String.valueOf(msg));
    }
}
