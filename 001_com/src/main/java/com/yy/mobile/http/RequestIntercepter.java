package com.yy.mobile.http;

/**
 * A intercepter for request,just in right time request has performed in queue,
 * user can intercept(just as this name)
 * the request and return true. if not return false.
 */
public interface RequestIntercepter {
    /**
     * Takes the raw Request type, so the response type is not visible here.
     */
    public boolean intercept(Request request);
}
