package com.yy.mediaframework.utils;

import android.util.Log;

/**
 * Log front of the media framework. The tag is a string or the logging object (its simple class
 * name is used); module is a bracketed part name such as "[CCapture]".
 */
public class YMFLog {
    private static final String PREFIX = "YMF";

    private static String tagOf(Object tag) {
        if (tag == null) {
            return PREFIX;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag.getClass().getSimpleName();
    }

    public static void info(Object tag, String module, String msg) {
        Log.i(tagOf(tag), module + " " + msg);
    }

    public static void warn(Object tag, String module, String msg) {
        Log.w(tagOf(tag), module + " " + msg);
    }

    public static void error(Object tag, String module, String msg) {
        Log.e(tagOf(tag), module + " " + msg);
    }
}
