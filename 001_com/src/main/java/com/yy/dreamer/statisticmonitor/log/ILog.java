package com.yy.dreamer.statisticmonitor.log;

/**
 * Log output of the host app, handed to StatisticMonitorManager.Builder.setLogger.
 */
public interface ILog {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
