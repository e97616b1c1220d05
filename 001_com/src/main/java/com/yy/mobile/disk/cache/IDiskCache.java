package com.yy.mobile.disk.cache;

import androidx.annotation.Nullable;

import com.yy.mobile.disk.diskLru.GiftKey;

import java.io.File;

/**
 * Maps each GiftKey to the path of a cached file.
 */
public interface IDiskCache {
    /**
     * Return the file for the give key
     */
    @Nullable
    File get(GiftKey key);

    /**
     * Add an entry for the given key to the cache.
     */
    void put(GiftKey key, int size);

    /**
     * Delete the given key from the cache
     */
    void delete(GiftKey key);

    /**
     * Fresh the maximum size of the cache
     */
    void setMaxSize(long maxSize);

    /**
     * Delete the contents of the cache
     */
    void clear();

    /**
     * Remove link files of the cache
     */
    void delayRemoveLinkFiles();

    /**
     * get currentSize of the cache
     */
    long getCurrentSize();

    /**
     * open the cache
     */
    void open();

    /**
     * Delete the given key from the cache, also passing its raw key
     */
    void deleteCompat(GiftKey key);

    /**
     * Interface for lazily creating a cache.
     */
    interface Factory {
        /**
         * May return null when no cache directory is available, so callers must check before use.
         */
        @Nullable
        IDiskCache build();
    }
}
