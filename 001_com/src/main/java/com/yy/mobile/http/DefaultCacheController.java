/*
 * Cache policy that returns the entry unchanged; BaseRequest uses it unless replaced.
 */
package com.yy.mobile.http;

/**
 * 缺省的缓存策略
 */
public class DefaultCacheController implements CacheController {

    @Override
    public Cache.Entry applyPolicy(Request request, final Cache.Entry entry) {
        return entry;
    }
}
