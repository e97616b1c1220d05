/*
 * Abstraction for sending a request asynchronously and reporting through an IHttpCallback.
 */
package com.yy.abtest.http;

public interface IHttpClient {

    void execute(IRequest req, IHttpCallback httpCallback);
}
