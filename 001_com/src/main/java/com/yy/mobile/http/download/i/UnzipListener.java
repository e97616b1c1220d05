/*
 * Callback invoked once unzipping has finished; no result is passed.
 */
package com.yy.mobile.http.download.i;

public interface UnzipListener {

    /**
     * 解压完成回调点
     */
    void onUnzipFinished();

}
