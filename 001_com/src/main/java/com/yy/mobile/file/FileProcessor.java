/*
 * Contract for a queue that runs FileRequests on worker threads. It starts and stops the
 * dispatchers, adds and finishes requests, cancels by filter or tag, and supplies the response
 * Handler, byte array pool and Context that requests use.
 */
package com.yy.mobile.file;

import android.content.Context;
import android.os.Handler;

import com.yy.mobile.http.ByteArrayPool;

public interface FileProcessor {

    public Context getContext();

    /**
     * 启动分发器
     */
    public void start();

    /**
     * 暂停分发器
     */
    public void stop();

    /**
     * @return true 当前处理器处于暂停状态
     */
    public boolean isStopped();

    public Handler getResponseHandler();

    public void setResponseHandler(Handler responseHandler);

    public ByteArrayPool getByteArrayPool();

    /**
     * Predicate that cancelAll uses to choose which requests to cancel.
     */
    interface FileRequestFilter {
        public boolean accept(FileRequest<?> request);
    }

    /**
     * 清除指定队列
     *
     * @param filter 过滤器
     */
    public void cancelAll(FileRequestFilter filter);

    /**
     * 清除指定Tag队列
     *
     * @param tag 指定Tag
     */
    public void cancelAllByTag(final Object tag);

    /**
     * 队列请求
     */
    public FileRequest add(FileRequest request);

    /**
     * 完成单个请求响应后
     * 调用此方法
     * @param request 请求
     */
    public void finish(FileRequest request);


}
