/*
 * Logs a failed bus-event handler under the target's simple class name; in debuggable builds it
 * then rethrows the cause wrapped in a RuntimeException.
 */
package com.yy.mobile.sniper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class BusEventErrorHandler {

    public static void handleError(Object target, String methodName, Object event, Throwable th) {
        MLog.error(target.getClass().getSimpleName(), "BusEvent error, method: %s, event: %s", methodName, event, th);
        if (BasicConfig.getInstance().isDebuggable()) {
            throw new RuntimeException(th);
        }
    }
}
