/*
 * Callback pair for an asynchronous HTTP request: a response or a failure message.
 */
package com.yy.abtest.http;

public interface IHttpCallback {

    void onSuccess(IResponse response);

    void onFailure(String msg);
}
