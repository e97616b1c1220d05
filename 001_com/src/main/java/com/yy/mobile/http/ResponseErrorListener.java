package com.yy.mobile.http;

/** Callback interface for delivering error responses. */
public interface ResponseErrorListener {
    /**
     * Called when the request has failed with the given error.
     */
    void onErrorResponse(RequestError error);
}
