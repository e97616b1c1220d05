/*
 * Callback that receives an error message when unzipping fails.
 */
package com.yy.mobile.http.download.i;

public interface UnzipResponseErrorListener {

    /**
     * unzip error listener
     * */

    void onUnzipError(String error);
}
