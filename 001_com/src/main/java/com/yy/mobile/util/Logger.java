package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

/**
 * Start-up set-up of the app log: where log files go and from which level on.
 */
public final class Logger {

    /** Log settings; unset fields keep MLog's current values. */
    public static class LogConfig {
        public String logPath;
        public int logLevel = MLog.LEVEL_VERBOSE;
    }

    private Logger() {
    }

    public static void init(LogConfig config) {
        if (config == null) {
            return;
        }
        if (config.logPath != null) {
            MLog.getLogOptions().logDir = config.logPath;
        }
        MLog.setLogLevel(config.logLevel);
    }
}
