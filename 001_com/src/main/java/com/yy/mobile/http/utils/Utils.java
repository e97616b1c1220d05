/*
 * Keeps one static shared byte-array pool and lets an OkHttp interceptor announce a rewritten
 * request URL.
 */
package com.yy.mobile.http.utils;

import com.yy.booster.httz.factory.OkHttpEventFactory;
import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.http.ByteArrayPool;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Small utility methods useful for networking
 */
public final class Utils {
    private static int poolSize = 4096;
    private static final ByteArrayPool byteArrayPool = new ByteArrayPool(poolSize);

    public static ByteArrayPool getByteArrayPool() {
        return byteArrayPool;
    }

    /**
     *  通知Ajax的上报URL变化
     */
    public static void reportRequest(Interceptor.Chain chain, HttpUrl url) {
        // The report hook gets the chain's current request with the URL as text, then the event
        // factory gets the chain and the HttpUrl itself.
        BaseNetwork.updateReportUrl(chain.request(), url.toString());
        OkHttpEventFactory.notifyUrlChange(chain, url);
    }
}
