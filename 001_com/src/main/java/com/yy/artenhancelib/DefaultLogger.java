package com.yy.artenhancelib;

import android.util.Log;

/**
 * Logger used until the host passes its own: writes to android.util.Log.
 */
public class DefaultLogger implements Logger {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
