package com.yy.mobile.http;

/**
 * T is the parsed result type passed to onResponse.
 */
public interface ResponseListener<T> {
    /** Called when a response is received. */
    void onResponse(T response);
}
