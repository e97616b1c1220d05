// Stands in for the maker's common base module log helper (com.tbscommonbasemodule, no registry serves it):
// forwards to android.util.Log.
package com.tbscommonbasemodule.tencent.common.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void log(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void logDebug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void logError(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void logError(String tag, Throwable t) { Log.e(tag, String.valueOf(t), t); }
}
