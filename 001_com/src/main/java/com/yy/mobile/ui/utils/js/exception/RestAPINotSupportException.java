package com.yy.mobile.ui.utils.js.exception;

/**
 * Thrown by a navigation handler that does not support the requested route.
 */
public class RestAPINotSupportException extends Exception {

    public RestAPINotSupportException() {
    }

    public RestAPINotSupportException(String message) {
        super(message);
    }
}
