package com.tencent.mtt.miniqb.base.ui.imagecache;

import java.util.HashMap;
import java.util.Map;

/**
 * Byte-array LRU bounded by the total data length; lru holds keys with the most recently used at
 * the front.
 */
public class MemoryLruCache {

    String name;

    long maxSize;

    int totalSize = 0;

    protected long hitCount, missCount = 0L;

    protected DoublyLinkedList lru;

    protected Map<String, MemEntry> entries;

    public MemoryLruCache(String name, long maxSize) {
        this.name = name;
        this.maxSize = maxSize;
        entries = new HashMap<String, MemEntry>();
        lru = new DoublyLinkedList();
    }

    /**
     * Caches {@code data} for {@code key}. Removes the previous cache of
     * {@code key} if any.
     *
     * @param key  the key
     * @param data cache data; data longer than 90% of maxSize is not cached
     */
    public void put(String key, byte[] data) {
        if (data == null) {
            return;
        }

        // Removing first keeps totalSize from counting old and new data for the same key.
        remove(key);

        // E.g. with maxSize 1,000,000, data over 900,000 bytes is not stored, and the old entry is
        // already gone.
        if (maxSize > 0 && data.length > maxSize * 0.9) {
            return;
        }

        MemEntry e = new MemEntry(data);
        entries.put(key, e);
        totalSize += data.length;
        e.node = lru.append2(key);

        trimToSize();
    }

    /**
     * Returns the cached data for {@code key} if any. Otherwise, it returns {@code null} directly.
     *
     * @param key the key
     * @return the cached data, or {@code null}
     */
    public byte[] get(String key) {
        byte[] data = null;
        MemEntry e = entries.get(key);
        if (e == null) {
            missCount++;
        } else {
            hitCount++;

            // Moving the key to the front makes it the last to be evicted.
            e.accessCount++;
            if (e.node != null) {
                e.node.unlink();
                lru.addNode(e.node);
            }

            data = e.data;
        }

        return data;
    }

    /**
     * Removes the cache of {@code key} if any.
     *
     * @param key the key
     */
    public void remove(String key) {
        MemEntry e = entries.get(key);
        if (e != null) {
            int datalen = e.data.length;
            entries.remove(key);
            e.node.unlink();
            e.node = null;
            totalSize -= datalen;
        }
    }

    /**
     * Nothing happens below 97% of maxSize; once that is reached, the oldest entries go until the
     * total is at most 80%. E.g. with maxSize 1,000,000, trimming starts at 970,000 and stops at
     * 800,000.
     */
    protected final void trimToSize() {
        if (maxSize <= 0) {
            return;
        }

        int max = (int) (maxSize * 0.97), min = (int) (maxSize * 0.8);

        if (totalSize < max) {
            return;
        }

        long shrinkTime = System.currentTimeMillis();

        do {
            ListNode node = lru.peekFirst();
            String id = null;
            if (node != null && node.value != null) {
                // List values are the keys of entries.
                id = (String) node.value;
                remove(id);
            }
        } while (totalSize > min);

        shrinkTime = System.currentTimeMillis() - shrinkTime;

    }

    static class MemEntry {

        public int accessCount;

        public ListNode node;

        public byte[] data;

        public MemEntry(byte[] data) {

            accessCount = 0;

            this.data = data;

        }
    }
}
