package com.yy.mobile.http;

/**
 * Told when a RequestQueue has finished a request (delivered or canceled).
 */
public interface RequestFinishedListener {

    void onRequestFinished(Request<?> request);
}
