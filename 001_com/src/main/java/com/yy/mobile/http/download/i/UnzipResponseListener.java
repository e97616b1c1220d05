/*
 * Callback that receives a result string when unzipping succeeds.
 */
package com.yy.mobile.http.download.i;

public interface UnzipResponseListener {

    /**
     * unzip success listener
     * */
    void onUnzipSuccess(String s);
}
