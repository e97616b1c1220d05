/*
 * Sets the entry's ttl to Long.MAX_VALUE in place, keeping softTtl, and returns it.
 */
package com.yy.mobile.http;

public class SoftCachePolicy implements CachePolicy {

    @Override
    public BaseRequest.CacheEntry applyCachePolicy(Request request, BaseRequest.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        return entry;
    }
}
