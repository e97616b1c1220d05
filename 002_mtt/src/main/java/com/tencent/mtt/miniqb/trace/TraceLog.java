package com.tencent.mtt.miniqb.trace;

import com.tencent.mtt.miniqb.log.ErrorRecorder;

/** Trace lines of the bubble and ad checks; they go to the error recorder. */
public class TraceLog {
    public static void log(char level, int code, String fmt, Object[] args) {
        ErrorRecorder.log(level, code, fmt, args);
    }

    public static void report(int event, String msg) {
        ErrorRecorder.logEvent(event, "%s", msg);
    }
}
