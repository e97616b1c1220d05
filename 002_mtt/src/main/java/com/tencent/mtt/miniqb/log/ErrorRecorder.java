package com.tencent.mtt.miniqb.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Records error codes and trace lines of the plug-in: to logcat, and to the log file when
 * FileLogger is enabled. The char level ('m', ...) and the code go in front of the message.
 */
public class ErrorRecorder {
    private static final String TAG = "MiniQBError";

    static String format(String fmt, Object... args) {
        if (fmt == null) return "";
        if (args == null || args.length == 0) return fmt;
        try {
            return String.format(fmt, args);
        } catch (IllegalFormatException e) {
            return fmt;
        }
    }

    public static void record(int code, String fmt, Object... args) {
        write(TAG, "[" + code + "]" + format(fmt, args));
    }

    public static void record(String msg) {
        write(TAG, String.valueOf(msg));
    }

    public static void record(char level, int code, String fmt, Object[] args) {
        write(TAG, level + "[" + code + "]" + format(fmt, args));
    }

    public static void log(char level, int code, String fmt, Object[] args) {
        record(level, code, fmt, args);
    }

    public static void log(String msg) {
        record(msg);
    }

    public static void logEvent(int event, String fmt, Object... args) {
        write(TAG, "event " + event + ": " + format(fmt, args));
    }

    private static void write(String tag, String line) {
        Log.i(tag, line);
        FileLogger.log(tag, "%s", line);
    }
}
