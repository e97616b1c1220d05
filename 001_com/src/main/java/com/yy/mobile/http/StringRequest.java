/*
 * Decodes a network response body into a String and stores it as a successful response, with cache
 * headers parsed under this request's cache policy.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

public class StringRequest<T> extends ResponseRequest {

    public StringRequest(BaseRequest baseRequest, String url, ResponseListener<T> successListener, ResponseErrorListener errorListener) {
        super(baseRequest, url, successListener, errorListener);
    }


    @Override
    public void parseNetworkResponse(NetworkResponse networkResponse) {
        HttpLog.debug(getClass().getName() + " parse network response");

        String parsed = null;
        try {
            parsed = new String(networkResponse.data, HttpUtils.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset taken from the headers is unsupported, the body is decoded with the
            // platform default charset instead.
            parsed = new String(networkResponse.data);
        }
        response = Response.success(parsed, HttpUtils.parseCacheHeaders(networkResponse, cachePolicy, this));
    }
}
