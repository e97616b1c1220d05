package com.tencent.mtt.miniqb.uifw2.support.util.common;

import android.util.Log;

/** The calling thread's stack as text, for logs. */
public class TraceUtils {
    /** The current stack trace, cut to at most maxLength characters. */
    public static String getStackTrace(int maxLength) {
        String trace = Log.getStackTraceString(new Throwable());
        return trace.length() > maxLength ? trace.substring(0, maxLength) : trace;
    }
}
