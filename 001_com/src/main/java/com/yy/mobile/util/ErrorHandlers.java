package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumers that log the error under a tag instead of crashing.
 */
public final class ErrorHandlers {

    private ErrorHandlers() {
    }

    public static Consumer<Throwable> errorHandler(final String tag) {
        return throwable -> MLog.error(tag, "rx error", throwable);
    }

    public static Consumer<Throwable> logOnError(final String tag) {
        return errorHandler(tag);
    }
}
