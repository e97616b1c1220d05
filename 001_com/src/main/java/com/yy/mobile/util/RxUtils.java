/*
 * Helpers for RxJava disposables and error handlers: a null-tolerant dispose and state check, and
 * factories for Consumer objects that log any received Throwable through MLog under a given tag,
 * suitable as onError callbacks.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RxUtils {
    /**
     * Dispose the disposable if not null and state is not disposed.
     */
    public static void dispose(@Nullable Disposable disposable) {
        // A null or already-disposed argument is a no-op, so this can be called repeatedly.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Indicate the disposable is null or disposed.
     */
    public static boolean isNullOrDisposed(Disposable disposable) {
        return disposable == null || disposable.isDisposed();
    }

    /**
     * Each call builds a new Consumer bound to tag; it only logs and does not rethrow.
     */
    public static Consumer<? super Throwable> createLoggingConsumer(@Nonnull final String tag) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.logThrowable(tag, throwable);
            }
        };
    }

    /**
     * Same as createLoggingConsumer but passes message along; message may be null.
     */
    public static Consumer<? super Throwable> createLoggingConsumerWithMessage(@Nonnull final String tag, @Nullable final String message) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.logThrowableWithMessage(tag, message, throwable);
            }
        };
    }
}
