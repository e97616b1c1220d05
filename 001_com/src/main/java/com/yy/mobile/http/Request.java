/*
 * Contract every request exposes to the queue and network layer: identity (sequence, tag, URL),
 * headers and body, cache and retry settings, parsing and delivery of results, listeners, and
 * cancel or finish state. parseNetworkResponse and deliverResponse take no arguments, so they work
 * on state the request already holds. Body building differs per type, as the shown implementations
 * choose form, multipart or raw file bodies.
 */
package com.yy.mobile.http;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 网络请求接口，所有的网络请求类均直接实现或者间接实现于此接口。
 *
 */
public interface Request<T> extends CacheControlable, Thresholdable {

    /**
     * 请求方法的常量定义。
     *
     */
    public static interface Method {
        /**
         * The codes are plain ints, so setMethod accepts any int; only these four are defined.
         */
        public static final int GET = 0;
        public static final int POST = 1;
        public static final int PUT = 2;
        public static final int DELETE = 3;
    }

    /**
     * Same value as RequestParam.DEFAULT_CHARSET; FileUploadRequest keeps its own lowercase
     * "utf-8".
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * 设置请求的标识。
     */
    public void setSequence(int sequence);

    public Map<String, String> getHeaders();

    public Map<String, Object> getParams();

    /**
     * 设置请求对应的tag值。
     */
    public void setTag(Object tag);

    /**
     * 获取请求对应的tag值。
     */
    public Object getTag();

    /**
     * 设置重试策略。
     */
    public void setRetryPolicy(RetryPolicy retryPolicy);

    /**
     * 设置请求的目标url地址。
     */
    public void setUrl(String url);

    /**
     * 获取请求的目标query地址。
     */
    public String getUrl();

    /**
     * 设置Referer。
     */
    public void setReferer(String referer);

    /**
     * 获取Referer。
     */
    public String getReferer();

    /**
     * 设置User-Agent。
     */
    public void setUserAgent(String userAgent);

    /**
     * 获取User-Agent。
     */
    public String getUserAgent();

    /**
     * 取消请求。
     */
    public void cancel();

    public boolean isGzipEnabled();

    /**
     * May return null, as FileUploadRequest does when its file can't be read, so callers must
     * handle that.
     */
    public RequestBody getRequestBody();

    /**
     * 可能会吧二进制转为string 慎用
     */
    @Deprecated
    public String getBodyAsString();

    /**
     * 设置使用时是否使用缓存。
     */
    public void setShouldCache(boolean shouldCache);

    public boolean isShouldCache();

    /**
     * The timeout is exposed apart from the retry policy that DownloadRequest sets with its own
     * timeout.
     */
    int getTimeoutMs();

    RetryPolicy getRetryPolicy();

    /**
     * 解析响应信息。
     *
     * @return 封装了的响应信息
     */
    public Response<T> parseNetworkResponse();

    /**
     * 回调，当应答成功时调用。
     */
    public void deliverResponse();

    public void addFinishCallback(Runnable finishCallback);

    public void deliverError(RequestError requestError);

    public void setProgressInfo(ProgressInfo progress);

    public void setCacheKey(String cacheKey);

    public void setResponseData(ResponseData responseData);

    public void setMethod(int method);

    public int getMethod();

    /**
     * Canceled state can be set through cancel or directly through setCanceled.
     */
    public boolean isCanceled();

    public void setCanceled(boolean canceled);

    public boolean isOffline();

    public int getSequence();

    public Network getNetwork();

    public void setNetwork(Network network);

    public Cache getCache();

    public void finish();

    public boolean isFinished();

    public Cache.Entry getCacheEntry();

    public void setCacheEntry(Cache.Entry cacheEntry);

    public ResponseListener getResponseListener();

    public ResponseErrorListener getErrorListener();

    public ProgressListener getProgressListener();

    public void setResponseListener(ResponseListener s);

    public void setErrorListener(ResponseErrorListener responseErrorListener);

    public void setProgressListener(ProgressListener progressListener);

    public void setGzipEnabled(boolean enabled);

    void setHeaders(Map<String, String> headerParams);

    long getContentLength();
}
