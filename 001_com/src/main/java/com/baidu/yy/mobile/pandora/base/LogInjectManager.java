package com.baidu.yy.mobile.pandora.base;

import android.util.Log;

/**
 * Sink of the method-entry log lines injected at the start of methods (see {@link IgnoreLogInject}):
 * writes "method(arg1, arg2, ...)" under the caller's tag.
 */
public final class LogInjectManager {

    private LogInjectManager() {
    }

    public static void info(String tag, String method, Object... args) {
        StringBuilder sb = new StringBuilder(method == null ? "" : method).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(String.valueOf(args[i]));
            }
        }
        sb.append(')');
        try {
            Log.i(tag, sb.toString());
        } catch (Throwable ignored) {
            // logging must never break the method it is injected into
        }
    }
}
