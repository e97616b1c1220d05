/*
 * Holds the state that CacheEntry subclasses fill in: a storage file or directory, a raw-data
 * size, a lifetime and a key. accessCount starts at zero.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

import java.io.File;

public class CacheEntry {
    protected File file;
    protected long rawDataSize;
    protected long lifetime;
    protected int accessCount;
    protected String key;

    public CacheEntry() {
        accessCount = 0;
    }

    public long getLifetime() {
        return lifetime;
    }

    public long getRawDataSize() {
        return rawDataSize;
    }

    public File getFile() {
        return file;
    }
}
