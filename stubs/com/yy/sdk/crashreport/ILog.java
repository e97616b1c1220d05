// Stand-in for the crash-report SDK's log hook (com.yy.sdk.crashreport.ILog): the SDK writes its
// own log lines through an ILog the app hands it.
package com.yy.sdk.crashreport;

public interface ILog {

    void verbose(String tag, String message);

    void verbose(String tag, String message, Throwable tr);

    void debug(String tag, String message);

    void debug(String tag, String message, Throwable tr);

    void info(String tag, String message);

    void info(String tag, String message, Throwable tr);

    void warn(String tag, String message);

    void warn(String tag, String message, Throwable tr);

    void warn(String tag, Throwable tr);

    void error(String tag, String message);

    void error(String tag, String message, Throwable tr);
}
