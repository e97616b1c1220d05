package com.tencent.mtt.miniqb.uifw2.support.util.common;

/** Small object pools for objects that are costly to make (bitmaps). */
public class ObjectPools {
    /** Keeps at most the given number of released objects for reuse. */
    public static class BoundedPool<T> {
        private final Object[] items;
        public int poolSize;

        public BoundedPool(int maxSize) {
            items = new Object[maxSize];
        }

        /** A released object, or null when the pool is empty. */
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (poolSize == 0) {
                return null;
            }
            poolSize--;
            T item = (T) items[poolSize];
            items[poolSize] = null;
            return item;
        }

        /** False when the pool is full or the object is null (the object is then not kept). */
        public synchronized boolean release(T item) {
            if (item == null || poolSize >= items.length) {
                return false;
            }
            items[poolSize++] = item;
            return true;
        }

        public synchronized boolean isInPool(T item) {
            for (int i = 0; i < poolSize; i++) {
                if (items[i] == item) {
                    return true;
                }
            }
            return false;
        }

        public synchronized void clear() {
            for (int i = 0; i < poolSize; i++) {
                items[i] = null;
            }
            poolSize = 0;
        }
    }
}
