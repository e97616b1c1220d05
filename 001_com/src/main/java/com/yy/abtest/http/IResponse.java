/*
 * Status code and body text of a completed HTTP response.
 */
package com.yy.abtest.http;

public interface IResponse {

    int getCode();

    String getBody();
}
