package com.yy.mobile.http;

/**
 * 永不刷新的缓存策略
 */
public class CacheForeverCacheController implements CacheController {

    @Override
    public Cache.Entry applyPolicy(Request request, Cache.Entry entry) {
        // Both are set to Long.MAX_VALUE, so isExpired and isRefreshNeeded stay false; the entry
        // is changed in place.
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        return entry;
    }
}
