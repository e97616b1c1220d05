package com.yy.dreamer.glide;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

/**
 * Glide's memory cache with a size fixed by the host (bytes), evicting least recently used entries.
 */
public class BoundedLruMemoryCache extends LruResourceCache {
    public BoundedLruMemoryCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }
}
