/*
 * Holds the BS2 SDK's global log switch and log level as volatile statics, so a change made on one
 * thread is seen by the others.
 */
package com.yy.yycloud.bs2.conf;

/**
 * Log switch and level of the BS2 SDK (off until turned on).
 */
public final class ConfigLogging {

    public enum Level { TRACE, DEBUG, INFO, WARN, ERROR }

    private static volatile boolean loggingOn = false;
    private static volatile Level level = Level.INFO;

    private ConfigLogging() {
    }

    public static boolean isLoggingOn() {
        return loggingOn;
    }

    public static void setLoggingOn(boolean on) {
        loggingOn = on;
    }

    public static Level getLevel() {
        return level;
    }

    public static void setLevel(Level newLevel) {
        // A null level is ignored, so getLevel never returns null.
        if (newLevel != null) {
            level = newLevel;
        }
    }
}
