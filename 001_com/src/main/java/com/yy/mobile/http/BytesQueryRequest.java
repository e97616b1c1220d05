/*
 * Request that hands the raw response bytes to its listener in a BytesWrapper. It uses the
 * caller's cache and BaseRequest's defaults, with caching on and priority 0.
 */
package com.yy.mobile.http;

/**
 * 以byte数组接收返回数据的网络请求。
 *
 * */
public class BytesQueryRequest<T> extends BaseRequest {

    /**
     * 构造方法。
     *
     * @param cache            缓存
     * @param url              服务器URL
     * @param listener         回调接口
     * @param errorListener    回调错误接口
     * @param progressListener 进度回调接口
     */
    public BytesQueryRequest(Cache cache, String url, ResponseListener listener, ResponseErrorListener errorListener,
                             ProgressListener progressListener) {
        super(cache, url, listener, errorListener, progressListener);
    }

    @Override
    public void setResponseData(final ResponseData response) {
        HttpLog.logDebug(getClass().getName() + " parse network response");
        // No charset handling: the listener gets the same data array the ResponseData held, and
        // cache headers go through cacheController.
        BytesWrapper parsed = new BytesWrapper();
        parsed.data = response.data;
        this.response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response, cacheController, this));
    }

    public static class BytesWrapper {

        public byte[] data;

    }
}
