package com.yy.mobile.http;

/**
 * T is the parsed result type passed to onResponse.
 */
public interface SuccessListener<T> {
    /** Called when a response is received. */
    void onResponse(T response);
}
