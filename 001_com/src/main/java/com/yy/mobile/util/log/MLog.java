/*
 * Sends the app's log messages to logcat and drops any whose level is below the level in the
 * shared LogOptions. Each public logging method picks a level and calls one of two write
 * overloads. The overload taking arguments checks the level, formats the message with
 * Utils.formatMessage and passes the text on. The plain overload checks again, turns a null
 * message into "null", appends the throwable's stack trace and prints under the tag, or under
 * "MLog" when the tag is null. The level predicates read the same options, so a change applies
 * from the next call on.
 */
package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.util.log.logger.Utils;

/**
 * Application log: every message goes to logcat through android.util.Log, filtered by the log
 * level. Logger, Logger2 and KLog forward here.
 */
public class MLog {

    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;
    /**
     * One above Log.ASSERT, so no message level reaches it; with logLevel set to LEVEL_OFF, write
     * drops everything and isLoggable returns false.
     */
    public static final int LEVEL_OFF = Log.ASSERT + 1;

    /**
     * Where log files go and from which level on messages are written.
     */
    public static class LogOptions {
        public String logDir;
        public int logLevel = LEVEL_VERBOSE;
    }

    /**
     * The default options print every level until they are replaced or changed; setLogOptions
     * ignores null, so this field is never null.
     */
    private static volatile LogOptions sOptions = new LogOptions();

    public static LogOptions getLogOptions() {
        return sOptions;
    }

    public static void setLogOptions(LogOptions options) {
        if (options != null) {
            sOptions = options;
        }
    }

    public static void setLogLevel(int level) {
        // Changes the level inside the current options object, so a LogOptions earlier passed to
        // setLogOptions sees the new level too.
        sOptions.logLevel = level;
    }

    public static boolean isLoggable() {
        // True for any level below LEVEL_OFF, even ERROR, where only error messages still print.
        return sOptions.logLevel < LEVEL_OFF;
    }

    public static boolean isLogDisabled() {
        return !isLoggable();
    }

    public static boolean isVerboseEnabled() {
        return sOptions.logLevel <= LEVEL_VERBOSE;
    }

    public static boolean isDebugEnabled() {
        return sOptions.logLevel <= LEVEL_DEBUG;
    }

    public static boolean isInfoEnabled() {
        return sOptions.logLevel <= LEVEL_INFO;
    }

    /** True when the level is above debug, i.e. debug messages are dropped. */
    public static boolean isLogLevelAboveDebug() {
        return sOptions.logLevel > LEVEL_DEBUG;
    }

    /** True when the level is above verbose, i.e. verbose messages are dropped. */
    public static boolean isLogLevelAboveVerbose() {
        return sOptions.logLevel > LEVEL_VERBOSE;
    }

    static void write(int level, String tag, String msg, Throwable t) {
        // A message passes when its level is at least the set level: with INFO (4), debug (3) is
        // dropped and warn (5) is printed.
        if (level < sOptions.logLevel) {
            return;
        }
        String text = msg == null ? "null" : msg;
        if (t != null) {
            // error(tag, t) and logThrowable pass an empty message, so their text starts with the
            // newline and then the stack trace.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, tag == null ? "MLog" : tag, text);
    }

    static void write(int level, String tag, String format, Throwable t, Object... args) {
        // Checked before formatting so that a dropped message costs no formatting.
        if (level < sOptions.logLevel) {
            return;
        }
        // With four arguments this call resolves to the non-varargs write overload, not back to
        // this method.
        write(level, tag, Utils.formatMessage(format, args), t);
    }

    public static void verbose(String tag, String format, Object... args) {
        write(LEVEL_VERBOSE, tag, format, null, args);
    }

    public static void verbose(String tag, String msg, Throwable t, Object... args) {
        write(LEVEL_VERBOSE, tag, msg, t, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(LEVEL_DEBUG, tag, format, null, args);
    }

    public static void debug(String tag, String msg, Throwable t, Object... args) {
        write(LEVEL_DEBUG, tag, msg, t, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, null, args);
    }

    public static void info(String tag, String msg, Throwable t, Object... args) {
        write(LEVEL_INFO, tag, msg, t, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(LEVEL_WARN, tag, format, null, args);
    }

    public static void warn(String tag, String msg, Throwable t, Object... args) {
        write(LEVEL_WARN, tag, msg, t, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(LEVEL_ERROR, tag, format, null, args);
    }

    public static void error(String tag, String msg, Throwable t, Object... args) {
        write(LEVEL_ERROR, tag, msg, t, args);
    }

    public static void error(String tag, Throwable t) {
        write(LEVEL_ERROR, tag, "", t);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        write(LEVEL_DEBUG, tag, format, null, args);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, null, args);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        write(LEVEL_ERROR, tag, format, null, args);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        write(LEVEL_ERROR, tag, msg, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        write(LEVEL_ERROR, tag, "", t);
    }

    public static void logThrowableWithMessage(String tag, String msg, Throwable t) {
        write(LEVEL_ERROR, tag, msg, t);
    }

    /** A message logged at info level whatever its content. */
    public static void logMessage(String tag, String msg) {
        write(LEVEL_INFO, tag, msg, null);
    }

    /** Fine-grained tracing, kept at verbose level. */
    public static void trace(String tag, String msg) {
        write(LEVEL_VERBOSE, tag, msg, null);
    }
}
