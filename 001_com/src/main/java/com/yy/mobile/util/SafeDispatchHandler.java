/*
 * Wraps Handler message dispatch so that anything thrown by a message, its callback or
 * handleMessage is logged under a fixed tag instead of unwinding the looper.
 */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

/**
 * Handler that logs instead of crashing the looper when a message or callback throws.
 */
public class SafeDispatchHandler extends Handler {

    private static final String TAG = "SafeDispatchHandler";

    public SafeDispatchHandler() {
        super();
    }

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    public SafeDispatchHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Catching Throwable also covers Errors; the failed message is dropped after logging,
            // and the looper goes on with the next one.
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            MLog.error(TAG, "dispatchMessage error", t);
        }
    }
}
