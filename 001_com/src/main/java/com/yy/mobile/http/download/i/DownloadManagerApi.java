package com.yy.mobile.http.download.i;

import com.yy.mobile.http.download.DownLoadParams;

/**
 * Downloads are started from a full DownLoadParams but cancelled only by URL.
 */
public interface DownloadManagerApi {

    /**
     * 根据 DownLoadParams 来开启请求
     */
    void startDownload(DownLoadParams params);

    /**
     * 根据 URL 来取消对应的请求
     */
    void cancelDownload(String downloadUrl);

}
