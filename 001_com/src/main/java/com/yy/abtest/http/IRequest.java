/*
 * Describes an outgoing HTTP request, which here consists only of its URL.
 */
package com.yy.abtest.http;

public interface IRequest {

    String getUrl();
}
