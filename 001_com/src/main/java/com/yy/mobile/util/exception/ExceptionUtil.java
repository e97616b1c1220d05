/*
 * Reports an error message in one of two ways: debuggable builds throw it as a DebugException, and
 * other builds log it at error level. An info line is logged first in both cases.
 */
package com.yy.mobile.util.exception;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.logger.Utils;

/**
 * Exception工具类，处理Exception的输出
 */
public class ExceptionUtil {
    private static final String TAG = "ExceptionUtil";

    /**
     * debug 下抛exception，非debug记录本地log
     * @param errorMsg error log
     */
    public static void throwOrWriteLog(String errorMsg, Object... args) {
        throwOrWriteLogWithTag(TAG, errorMsg, args);
    }

    /**
     * Args are substituted into errorMsg before anything is logged, so the thrown message and both
     * log lines carry the same formatted text.
     */
    public static void throwOrWriteLogWithTag(String tag, String errorMsg, Object... args) {
        errorMsg = Utils.formatMessage(errorMsg, args);
        boolean isDebug = BasicConfig.getInstance().isDebuggable();
        MLog.info(tag, "throwOrWriteLog called with: isDebug: %b, formattedMsg = [%s]", isDebug, errorMsg);
        if (isDebug) {
            throw new DebugException(errorMsg);
        } else {
            MLog.error(tag, "throwOrWriteLog called with: errorMsg = [" + errorMsg + "]");
        }
    }
}
