/*
 * Callback for download progress, giving the bytes so far, the expected total, and whether the
 * transfer has finished.
 */
package com.yy.common.http.base;

/**
 * DownloadProgressListener
 * 下载监听
 *
 */
public interface DownloadProgressListener {

    void onProgress(long currentBytes, long totalBytes, boolean done);

}
