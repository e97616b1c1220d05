/*
 * Routes the crash report library's ILog calls into MLog so its messages end up in the app log.
 * Verbose and debug calls first ask MLog whether its level is above them and drop the message if
 * so; info, warn and error always forward. Where the MLog method used takes no Throwable, only the
 * throwable's toString text is appended to the message; error with a throwable passes it through
 * whole.
 */
package com.garvato.core.host.crash;

import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.ILog;

/**
 * crashreport ILog 实现，转发到 MLog
 */
class CrashSDKLogAdapter implements ILog {

    @Override
    public void verbose(String tag, String message) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(tag, message);
        }
    }

    @Override
    public void verbose(String tag, String message, Throwable tr) {
        if (!MLog.isLogLevelAboveVerbose()) {
            // The message and throwable text are joined only inside the level check, so nothing is
            // built when verbose output is off.
            MLog.verbose(tag, message + " throwable:" + tr);
        }
    }

    @Override
    public void debug(String tag, String message) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message, Throwable tr) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(tag, message + " throwable:" + tr);
        }
    }

    @Override
    public void info(String tag, String message) {
        MLog.info(tag, message);
    }

    @Override
    public void info(String tag, String message, Throwable tr) {
        MLog.info(tag, message + " throwable:" + tr);
    }

    @Override
    public void warn(String tag, String message) {
        MLog.warn(tag, message);
    }

    @Override
    public void warn(String tag, String message, Throwable tr) {
        MLog.warn(tag, message + " throwable:" + tr);
    }

    /**
     * With no message, the text is only a label plus the throwable's toString; a null tr prints as
     * null.
     */
    @Override
    public void warn(String tag, Throwable tr) {
        MLog.warn(tag, "throwable:" + tr);
    }

    @Override
    public void error(String tag, String message) {
        MLog.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable tr) {
        MLog.error(tag, message, tr);
    }
}
