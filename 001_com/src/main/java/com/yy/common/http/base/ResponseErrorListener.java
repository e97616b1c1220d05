/*
 * Single-method callback that receives the exception from a failed response.
 */
package com.yy.common.http.base;

public interface ResponseErrorListener {

    void onError(Exception e);
}
