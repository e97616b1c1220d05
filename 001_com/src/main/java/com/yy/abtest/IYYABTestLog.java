package com.yy.abtest;

/**
 * Log sink of the A/B-test SDK, set through IYYABTestConfig.setLogger.
 */
public interface IYYABTestLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
