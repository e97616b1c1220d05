/*
 * A static facade that forwards every call, with its format and arguments unchanged, to one
 * process-wide Logger, which is a LogcatLogger by default. Because setLogger ignores null, the
 * field never becomes null through it. Each method still copies the field into a local variable
 * before the null check, so the check and the call use the same logger even if another thread
 * swaps it in between.
 */
package com.yy.small.pluginmanager.logging;

public class Logging {

    public interface Logger {
        void verbose(String logTag, String format, Object... arguments);
        void debug(String logTag, String format, Object... arguments);
        void info(String logTag, String format, Object... arguments);
        void warn(String logTag, String format, Object... arguments);
        void error(String logTag, String format, Object... arguments);
        void errorWithThrowable(String logTag, String format, Throwable tr, Object... arguments);
    }

    private static Logger logger = new LogcatLogger();

    /**
     * A null argument keeps the previous logger, so this method cannot turn logging off.
     */
    public static void setLogger(Logger mLogger) {
        if (mLogger != null) {
            logger = mLogger;
        }
    }

    public static void verbose(String logTag, String format, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.verbose(logTag, format, arguments);
        }
    }

    public static void debug(String logTag, String format, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.debug(logTag, format, arguments);
        }
    }

    public static void info(String logTag, String format, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.info(logTag, format, arguments);
        }
    }

    public static void warn(String logTag, String format, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.warn(logTag, format, arguments);
        }
    }

    public static void error(String logTag, String format, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.error(logTag, format, arguments);
        }
    }

    public static void errorWithThrowable(String logTag, String format, Throwable tr, Object... arguments) {
        Logger mLogger = logger;
        if (mLogger != null) {
            mLogger.errorWithThrowable(logTag, format, tr, arguments);
        }
    }

}
