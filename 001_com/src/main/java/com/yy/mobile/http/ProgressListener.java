package com.yy.mobile.http;

/**
 * 通用进度监听器接口。
 */
public interface ProgressListener {

    /**
     * 通过请求更新进度
     */
    void onProgress(ProgressInfo progressInfo);
}
