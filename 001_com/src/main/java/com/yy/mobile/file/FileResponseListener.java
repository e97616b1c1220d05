/*
 * Callback that receives the data when a delivered response is a success.
 */
package com.yy.mobile.file;

public interface FileResponseListener<T> {

    public void onResponse(T response);
}
