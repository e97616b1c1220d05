package com.tencent.mtt.miniqb.base.ui.imagecache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First-level image cache: decoded bitmaps in access order, bounded by their memory size.
 * The oldest entries are dropped when the size limit is passed; none is recycled, as views may
 * still draw it.
 */
public class MemoryBitmapCache {
    private final String name;
    private final long maxSize;
    private long size;
    private final LinkedHashMap<String, CachedBitmap> map = new LinkedHashMap<>(16, 0.75f, true);
    public int hits;
    public int misses;

    public MemoryBitmapCache(String name, long maxSize) {
        this.name = name;
        this.maxSize = maxSize;
    }

    public synchronized CachedBitmap get(String key) {
        CachedBitmap b = map.get(key);
        if (b == null) misses++;
        else hits++;
        return b;
    }

    public synchronized void put(String key, CachedBitmap bitmap) {
        if (key == null || bitmap == null) return;
        CachedBitmap old = map.put(key, bitmap);
        if (old != null) size -= old.getMemorySize();
        size += bitmap.getMemorySize();
        trimTo(maxSize);
    }

    public synchronized void remove(String key) {
        CachedBitmap old = map.remove(key);
        if (old != null) size -= old.getMemorySize();
    }

    /**
     * Drops the least recently used entries: removeRatio of the current size, but never below
     * minRatio of the limit.
     */
    public synchronized void shrink(float minRatio, float removeRatio) {
        long target = Math.max((long) (maxSize * minRatio), (long) (size * (1f - removeRatio)));
        trimTo(target);
    }

    public synchronized int getCount() { return map.size(); }

    public synchronized long getSize() { return size; }

    private void trimTo(long target) {
        Iterator<Map.Entry<String, CachedBitmap>> it = map.entrySet().iterator();
        while (size > target && it.hasNext()) {
            CachedBitmap b = it.next().getValue();
            it.remove();
            size -= b.getMemorySize();
        }
    }

    @Override
    public String toString() { return "MemoryBitmapCache(" + name + ")"; }
}
