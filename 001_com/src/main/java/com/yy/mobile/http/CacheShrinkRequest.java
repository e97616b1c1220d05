/*
 * Request that trims the given cache when delivery runs, without any network work.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 *  缓存减容Request, 用于清除部分缓存数据用
 */
public class CacheShrinkRequest extends BaseRequest<Object> {

    /**
     * @param cache         缓存
     * @param listener      回调成功的接口
     * @param errorListener 回调失败的接口
     */
    public CacheShrinkRequest(Cache cache, ResponseListener listener, ResponseErrorListener errorListener) {
        super(cache, null, listener, errorListener);
    }

    @Override
    public void setResponseData(ResponseData responseData) {

    }

    @Override
    public boolean isGzipEnabled() {
        // Each delivery check trims the cache, posts a success to the main thread and returns
        // true. The regular listener path is therefore skipped, and the empty setResponseData
        // leaves response null.
        cache.trim();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (getResponseListener() != null) getResponseListener().onResponse(new Object());
            }
        });
        return true;
    }
}
