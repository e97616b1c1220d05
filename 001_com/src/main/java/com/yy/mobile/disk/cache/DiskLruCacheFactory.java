/*
 * Builds a disk cache whose directory is resolved lazily. The string constructors wrap a path, or
 * a path plus a subfolder, in a CacheDirectoryGetter. build() asks the getter for the directory
 * only when called, creates it if needed and passes it with the size to
 * DiskLruCacheWrapper.create.
 */
package com.yy.mobile.disk.cache;

import java.io.File;

/**
 * disklrucache 初始化
 */
public class DiskLruCacheFactory implements IDiskCache.Factory{
    private final int diskCacheSize;
    private final CacheDirectoryGetter cacheDirectoryGetter;

    public DiskLruCacheFactory(final String cacheDirectory, int diskCacheSize) {
        this(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(cacheDirectory);
            }
        }, diskCacheSize);
    }

    public DiskLruCacheFactory(final String cacheDirectory, final String dir, int diskCacheSize) {
        this(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(cacheDirectory, dir);
            }
        }, diskCacheSize);
    }

    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        this.cacheDirectoryGetter = cacheDirectoryGetter;
    }

    @Override
    public IDiskCache build() {
        File cacheDir = cacheDirectoryGetter.getCacheDirectory();

        if(cacheDir == null) {
            return null;
        }
        // mkdirs returns false when the directory already exists, so this only fails when the path
        // is still missing or is not a directory; in that case no cache is built.
        if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
            return null;
        }

        return DiskLruCacheWrapper.create(cacheDir, diskCacheSize);
    }

    public interface CacheDirectoryGetter {
        File getCacheDirectory();
    }
}
