/*
 * Mutates the given cache entry to maximum ttl and zero softTtl, then returns it.
 */
package com.yy.mobile.http;

public class NoExpireCachePolicy implements CachePolicy {


    @Override
    public BaseRequest.CacheEntry applyCachePolicy(Request request, BaseRequest.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = 0;
        return entry;
    }
}
