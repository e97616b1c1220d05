package com.yy.pushsvc.util;

import android.util.Log;

/**
 * Log of the push SDK: every line goes to the writer the app set (YYPush.setWriteLog), else to
 * android.util.Log under the tag "YYPush".
 */
public final class PushLog {

    /** Receives the SDK's log lines (level as in android.util.Log). */
    public interface Writer {
        void log(int level, String msg);
    }

    private static final String TAG = "YYPush";
    private static final PushLog INSTANCE = new PushLog();
    private static volatile Writer sWriter;

    private PushLog() {
    }

    public static PushLog inst() {
        return INSTANCE;
    }

    public static void setWriter(Writer writer) {
        sWriter = writer;
    }

    public static void log(String msg) {
        write(msg);
    }

    public static void log(String tag, String msg) {
        write(tag + " " + msg);
    }

    public static void log(String tag, String format, Object... args) {
        String text;
        try {
            text = String.format(format, args);
        } catch (Throwable e) {
            text = format;
        }
        write(tag + " " + text);
    }

    private static void write(String msg) {
        Writer writer = sWriter;
        if (writer != null) {
            writer.log(Log.INFO, msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
