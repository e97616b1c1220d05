package com.yy.mobile.http;

/**
 * retry is expected to throw RequestError to stop retrying; returning normally means the request
 * is attempted again.
 */
public interface RetryPolicy {

    /**
     * 返回超时时间
     */
    int getTimeoutMs();

    /**
     * 返回重试次数
     */
    int getMaxRetries();

    /** Retries made so far. */
    int getCurrentRetryCount();

    /**
     * 重新尝试连接
     * @param  request 要尝试连接的请求
     * @throws RequestError 如果不想重新尝试连接，就抛出请求错误异常
     */
    void retry(Request request, RequestError error) throws RequestError;
}
