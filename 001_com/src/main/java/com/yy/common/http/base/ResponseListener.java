/*
 * Single-method callback that receives a successful response of type T.
 */
package com.yy.common.http.base;

public interface ResponseListener<T> {

    void onResponse(T response);

}
