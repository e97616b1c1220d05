/*
 * Implements LoggerAdapter on top of android.util.Log, mapping info, warn, error and debug to
 * Log.i, Log.w, Log.e and Log.d. Each method first checks its arguments for null; error(tag,
 * Throwable) checks only the tag. On a null argument it writes a fixed error line under its own
 * tag and drops the message. Otherwise the tag becomes a string through String.valueOf and msg is
 * filled in with String.format.
 */
package satellite.yy.log;

import android.util.Log;

/**
 * 默认实现方式为Android log
 *
 */
public class DefaultLoggerAdapter implements LoggerAdapter {
    private static final String TAG = "DefaultLoggerAdapter";
    private static final String PARAM_IS_NULL_ERROR = "param is null error!!!";

    @Override
    public void info(Object tag, String msg, Object... args) {
        // A single null passed as the varargs makes args itself null, so that call is dropped too.
        // msg is a format pattern, so a literal percent sign must be written as %%.
        if(tag == null || msg == null || args == null){
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.i(String.valueOf(tag), String.format(msg, args));
    }

    @Override
    public void warn(Object tag, String msg, Object... args) {
        if(tag == null || msg == null || args == null){
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.w(String.valueOf(tag), String.format(msg, args));
    }

    @Override
    public void error(Object tag, String msg, Object... args) {
        if (tag == null || msg == null || args == null) {
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.e(String.valueOf(tag), String.format(msg, args));
    }

    @Override
    public void debug(Object tag, String msg, Object... args) {
        if (tag == null || msg == null || args == null) {
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.d(String.valueOf(tag), String.format(msg, args));
    }

    /**
     * error日志
     */
    @Override
    public void error(Object tag, String msg, Throwable t, Object... args) {
        if(tag == null || msg == null || args == null){
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.e(String.valueOf(tag), String.format(msg, args), t);
    }

    /**
     * error日志
     */
    @Override
    public void error(Object tag, Throwable t) {
        if (tag == null) {
            Log.e(TAG, PARAM_IS_NULL_ERROR);
            return;
        }
        Log.e(String.valueOf(tag), "", t);
    }
}
