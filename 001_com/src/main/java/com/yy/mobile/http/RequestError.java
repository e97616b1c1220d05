package com.yy.mobile.http;

/**
 * Failure of an http request; carries the response data when the server answered.
 */
public class RequestError extends Exception {

    public final ResponseData responseData;

    public RequestError() {
        responseData = null;
    }

    public RequestError(ResponseData responseData) {
        this.responseData = responseData;
    }

    public RequestError(String message) {
        super(message);
        responseData = null;
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
        responseData = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        responseData = null;
    }
}
