/*
 * Marks a cache entry as never expiring and sets softTtl to zero, then returns that same entry.
 */
package com.yy.mobile.http;

public class UseCacheFirstAndGetNetworkCacheController implements CacheController {

    @Override
    public Cache.Entry applyPolicy(Request request, Cache.Entry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = 0L;
        return entry;
    }
}
