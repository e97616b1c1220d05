package com.yy.mobile.perf.log;

/**
 * Logger the perf code writes to; format arguments are String.format arguments.
 */
public interface ILog {

    void verbose(String tag, String format, Object... args);

    void debug(String tag, String format, Object... args);

    void info(String tag, String format, Object... args);

    void warn(String tag, String format, Object... args);

    void error(String tag, String format, Object... args);

    void error(String tag, Throwable t, String format, Object... args);
}
