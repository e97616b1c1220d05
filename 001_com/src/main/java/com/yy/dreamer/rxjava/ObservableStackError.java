package com.yy.dreamer.rxjava;

/**
 * Carries the stack trace of the place where an Observable chain was assembled, logged next to an
 * error of that chain.
 */
public class ObservableStackError extends Throwable {
    public ObservableStackError(String message) {
        super(message);
    }
}
