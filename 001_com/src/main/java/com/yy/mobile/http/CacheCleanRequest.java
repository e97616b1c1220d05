/*
 * Request that empties the given cache when delivery runs, instead of fetching anything.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * 缓存清理Request, 用于清理缓存数据用
 */
public class CacheCleanRequest extends BaseRequest<Object> {

    /**
     * @param cache         缓存
     * @param listener      回调成功的接口
     * @param errorListener 回调失败的接口
     */
    public CacheCleanRequest(Cache cache, ResponseListener listener, ResponseErrorListener errorListener) {
        super(cache, null, listener, errorListener);
    }

    @Override
    public void setResponseData(ResponseData responseData) {

    }

    @Override
    public boolean isGzipEnabled() {
        // Called by each delivery runnable before any listener. Every call clears the cache, posts
        // a success with a new Object to the main thread, and returns true, so the normal listener
        // path and errorListener are skipped.
        cache.clear();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (getResponseListener() != null) getResponseListener().onResponse(new Object());
            }
        });
        return true;
    }
}
