/*
 * Sets the entry's ttl to Long.MAX_VALUE, leaves softTtl untouched, and returns the same entry.
 */
package com.yy.mobile.http;

public class UseCacheFirstCacheController implements CacheController {

    @Override
    public Cache.Entry applyPolicy(Request request, Cache.Entry entry) {
        entry.ttl = Long.MAX_VALUE;
        return entry;
    }
}
