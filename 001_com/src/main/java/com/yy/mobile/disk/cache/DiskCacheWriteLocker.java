package com.yy.mobile.disk.cache;

import com.yy.mobile.disk.diskLru.GiftKey;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per key, so two puts of the same key never write at once; a key's lock is dropped
 * when nobody holds or waits for it.
 */
final class DiskCacheWriteLocker {

    private static final class WriteLock {
        final Lock lock = new ReentrantLock();
        int interestedThreads;
    }

    private final Map<String, WriteLock> locks = new HashMap<>();

    void acquire(GiftKey key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = locks.get(key.getKey());
            if (writeLock == null) {
                writeLock = new WriteLock();
                locks.put(key.getKey(), writeLock);
            }
            writeLock.interestedThreads++;
        }
        writeLock.lock.lock();
    }

    void release(GiftKey key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = locks.get(key.getKey());
            if (writeLock == null) {
                throw new IllegalStateException("release without acquire: " + key.getKey());
            }
            if (--writeLock.interestedThreads == 0) {
                locks.remove(key.getKey());
            }
        }
        writeLock.lock.unlock();
    }
}
