package com.yy.mobile.util.exception;

/**
 * Thrown in debuggable builds where release builds only log the problem.
 */
public class DebugException extends RuntimeException {

    public DebugException(String message) {
        super(message);
    }

    public DebugException(String message, Throwable cause) {
        super(message, cause);
    }
}
