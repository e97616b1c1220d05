/*
 * Sends each level to the matching android.util.Log call after expanding the format with
 * String.format, so a mismatched format and arguments throws from the logging call itself.
 * errorWithThrowable also hands the throwable to Log.e, so its stack trace is printed.
 */
package com.yy.small.pluginmanager.logging;

import android.util.Log;

public class LogcatLogger implements Logging.Logger {

    @Override
    public void verbose(String logTag, String format, Object... arguments) {
        Log.v(logTag, String.format(format, arguments));
    }

    @Override
    public void debug(String logTag, String format, Object... arguments) {
        Log.d(logTag, String.format(format, arguments));
    }

    @Override
    public void info(String logTag, String format, Object... arguments) {
        Log.i(logTag, String.format(format, arguments));
    }

    @Override
    public void warn(String logTag, String format, Object... arguments) {
        Log.w(logTag, String.format(format, arguments));
    }

    @Override
    public void error(String logTag, String format, Object... arguments) {
        Log.e(logTag, String.format(format, arguments));
    }

    @Override
    public void errorWithThrowable(String logTag, String format, Throwable tr, Object... arguments) {
        Log.e(logTag, String.format(format, arguments), tr);
    }

}
