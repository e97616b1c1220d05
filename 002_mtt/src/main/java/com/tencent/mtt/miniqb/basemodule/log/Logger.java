/*
 * Static wrappers over android.util.Log. d and debug log at debug level, i and log(String) at
 * info, log(Throwable) at warn, error at error, and both trace methods at verbose.
 */
package com.tencent.mtt.miniqb.basemodule.log;

import android.util.Log;

/**
 * The plug-in's log helper. The same helper was imported from five packages
 * (basemodule.log/util/utils/common/tools); the imports point here.
 */
public class Logger {
    /**
     * String.valueOf passes a null msg on as the text "null".
     */
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void log(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void log(String tag, Throwable t) { Log.w(tag, String.valueOf(t), t); }
    public static void error(String tag, Throwable t) { Log.e(tag, String.valueOf(t), t); }
    public static void trace(String msg) { Log.v("trace", String.valueOf(msg)); }
    /**
     * cls serves as the tag, and method is prefixed to the message.
     */
    public static void traceMethod(String cls, String method, String msg) { Log.v(cls, method + ": " + msg); }
}
