package com.yy.mobile.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. Each
 * time a value is accessed, it is moved to the head of a queue. When a value is
 * added to a full cache, the value at the end of that queue is evicted and may
 * become eligible for garbage collection.
 *
 * <p>If your cached values hold resources that need to be explicitly released,
 * override {@link #entryRemoved}.
 *
 * <p>If a cache miss should be computed on demand for the corresponding keys,
 * override {@link #create}. This simplifies the calling code, allowing it to
 * assume a value will always be returned, even when there's a cache miss.
 *
 * <p>By default, the cache size is measured in the number of entries. Override
 * {@link #sizeOf} to size the cache in different units. For example, this cache
 * is limited to 4MiB of bitmaps:
 * <pre>   {@code
 *   int cacheSize = 4 * 1024 * 1024; // 4MiB
 *   LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
 *       protected int sizeOf(String key, Bitmap value) {
 *           return value.getByteCount();
 *       }
 *   }}</pre>
 *
 * <p>This class is thread-safe. Perform multiple cache operations atomically by
 * synchronizing on the cache: <pre>   {@code
 *   synchronized (cache) {
 *     if (cache.get(key) == null) {
 *         cache.put(key, value);
 *     }
 *   }}</pre>
 *
 * <p>This class does not allow null to be used as a key or value. A return
 * value of null from {@link #get}, {@link #put} or {@link #remove} is
 * unambiguous: the key was not in the cache.
 *
 */
public class YYLruCache<K, V> {
    private static final String TAG = "YYLruCache";
    /**
     * Uses access order (the third argument is true), so get moves an entry to the tail and the
     * iterator head is the least recently used entry.
     */
    private final LinkedHashMap<K, V> map;

    /** Size of this cache in units. Not necessarily the number of elements. */
    private int size;
    /**
     * Measured in the same units that sizeOf returns.
     */
    private int maxSize;

    private int putCount;
    private int createCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;

    /**
     * 构造器
     *
     * @param maxSize : 缓存上限
     */
    public YYLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
    }

    /**
     * 动态调整缓存上限
     */
    public void resize(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }

        synchronized (this) {
            this.maxSize = maxSize;
        }
        // The trim takes the lock again on its own, so other threads may act between the resize
        // and the eviction.
        trimToSize(maxSize);
    }

    /**
     * 从缓存中取数据
     *
     * 返回存储结果的Value. 如果不存在, 则先调用{@link #create(Object)}产生默认数据, 并存入;
     * 如果存在, 则直接返回. 最后如果{@link #create(Object)}不重写的话, 就直接返回null
     *
     * @param key 获得元素的指定键
     */
    @Nullable public final V get(@NonNull K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        V mapValue;
        synchronized (this) {
            // Hit and miss counts change under the lock, but create below runs without it.
            mapValue = map.get(key);
            if (mapValue != null) {
                hitCount++;
                return mapValue;
            }
            missCount++;
        }

        /*
         * Attempt to create a value. This may take a long time, and the map
         * may be different when create() returns. If a conflicting value was
         * added to the map while create() was working, we leave that value in
         * the map and release the created value.
         */

        V createdValue = create(key);
        if (createdValue == null) {
            return null;
        }

        synchronized (this) {
            createCount++;
            // If another thread stored a value while create ran, that value is put back and the
            // created one is discarded.
            mapValue = map.put(key, createdValue);

            if (mapValue != null) {
                // There was a conflict so undo that last put
                map.put(key, mapValue);
            } else {
                size += safeSizeOf(key, createdValue);
            }
        }

        if (mapValue != null) {
            // The discarded created value is passed as oldValue, so overrides can release it.
            entryRemoved(false, key, createdValue, mapValue);
            return mapValue;
        } else {
            trimToSize(maxSize);
            return createdValue;
        }
    }


    /**
     * 存储元素.
     *
     * 如果当前缓存大小 + 新加入元素的大小 > 缓存上限, 会调用{@link #trimToSize(int)}将超出部分移除;
     *
     * @return 返回指定键上一个存储的元素
     * @throws NullPointerException if {@code key == null} or {@code value == null}
     */
    @Nullable public final V put(@NonNull K key, @NonNull V value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        V previous;
        synchronized (this) {
            putCount++;
            // Adding the new size and then subtracting the previous size leaves only the
            // difference when a key is replaced.
            size += safeSizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            // Callbacks and trimming run without the cache lock held.
            entryRemoved(false, key, previous, value);
        }

        // An entry larger than maxSize by itself is evicted straight after being put.
        trimToSize(maxSize);
        return previous;
    }

    /**
     * 当前缓存的内容总和{@link #size} > maxSize 的时候, 将最久未被访问的元素清理掉;
     *
     * 这个方法在存储元素和改变缓存上限时调用.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1
     *            to evict even 0-sized elements.
     */
    public void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // sizeof 可能会被重写
                if (size < 0 || map.isEmpty() && size != 0) {
                    MLog.warn(TAG, "trimToSize sizeOf result size = " + size + ", map = " + map.size());
                    // 防止缓存出现异常，走到这个分支代表缓存里的图片已经被释放, 强制清理, 防止内存泄露
                    size = 0;
                    map.clear();
                }

                // With maxSize -1 even a size of 0 fails this test, so evictAll keeps going until
                // the map is empty.
                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                // The head of the access-ordered map is the least recently used entry.
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= safeSizeOf(key, value);
                evictionCount++;
            }

            // The callback runs outside the lock for each evicted entry, and the lock is taken
            // again on every pass of the loop.
            entryRemoved(true, key, value, null);
        }
    }

    /**
     * 从缓存中删除元素
     *
     * @return the previous value mapped by {@code key}.
     */
    @Nullable public final V remove(@NonNull K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                // Size goes down only when the key was present; removing a missing key changes
                // nothing and calls no callback.
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, null);
        }

        return previous;
    }

    /**
     * 当元素被驱逐或者删除, 会调用此方法.
     * 如果是被驱逐，那么newValue必定为null
     * @param evicted true 表示为腾出空间而被驱逐, false 表示由{@link #put}、{@link #remove}或{@link #get}中的冲突引起.
     * @param newValue 代表一个新的值，会被放入缓存来替换一个已经存在的值，可能为null.
     */
    protected void entryRemoved(boolean evicted, @NonNull K key, @NonNull V oldValue, @Nullable V newValue) {}

    /**
     * Called after a cache miss to compute a value for the corresponding key.
     * Returns the computed value or null if no value can be computed. The
     * default implementation returns null.
     *
     * <p>When the caller of {@link #get} and {@code create} is in a race, this
     * class may invoke {@code create} multiple times for a single key. To limit
     * the damage of such a race,  implementations of this method should perform
     * expensive operations outside of the cache:
     * <pre>{@code
     *   Map<String, String> keyToIndex = new HashMap<>();
     *
     *   protected String create(String key) {
     *     Integer index;
     *     boolean missingIndex;
     *     synchronized (this) {
     *       index = keyToIndex.get(key);
     *       missingIndex = index == null;
     *     }
     *
     *     if (missingIndex) {
     *       String result = expensiveOperation(key);
     *       index = indexFor(result);
     *       synchronized (this) {
     *         keyToIndex.put(key, index);
     *       }
     *     }
     *
     *     return value;
     *   }
     * }</pre>
     *
     *
     * <p>The returned value is not added to the cache.
     */
    protected @Nullable V create(@NonNull K key) {
        return null;
    }

    private int safeSizeOf(K key, V value) {
        int result = sizeOf(key, value);
        if (result < 0) {
            // This exception escapes from put, get, remove and trimToSize. ImageCache catches it
            // in its clean methods.
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    /**
     * 返回这条Entry占用内存的大小.
     * 比如默认情况下返回1，那么maxSize就代表最多缓存个数
     * 这个返回值不能在运行的时候改变.
     *
     */
    protected int sizeOf(@NonNull K key, @NonNull V value) {
        return 1;
    }

    /**
     * Clear the cache, calling {@link #entryRemoved} on each removed entry.
     */
    public final void evictAll() {
        trimToSize(-1); // -1 will evict 0-sized elements
    }

    /**
     * For caches that do not override {@link #sizeOf}, this returns the number
     * of entries in the cache. For all other caches, this returns the sum of
     * the sizes of the entries in this cache.
     */
    public final synchronized int getSize() {
        return size;
    }

    /**
     * For caches that do not override {@link #sizeOf}, this returns the maximum
     * number of entries in the cache. For all other caches, this returns the
     * maximum sum of the sizes of the entries in this cache.
     */
    public final synchronized int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the number of times {@link #get} returned a value that was
     * already present in the cache.
     */
    public final synchronized int getHitCount() {
        return hitCount;
    }

    /**
     * Returns the number of times {@link #get} returned null or required a new
     * value to be created.
     */
    public final synchronized int getMissCount() {
        return missCount;
    }

    /**
     * Returns the number of times {@link #create(Object)} returned a value.
     */
    public final synchronized int getCreateCount() {
        return createCount;
    }

    /**
     * Returns the number of times {@link #put} was called.
     */
    public final synchronized int getPutCount() {
        return putCount;
    }

    /**
     * Returns the number of values that have been evicted.
     */
    public final synchronized int getEvictionCount() {
        return evictionCount;
    }

    /**
     * Returns a copy of the current contents of the cache, ordered from least
     * recently accessed to most recently accessed.
     */
    public final synchronized Map<K, V> snapshot() {
        // Copies the map, ordered least recently used first. The values themselves are shared, not
        // copied.
        return new LinkedHashMap<K, V>(map);
    }

    @Override public final synchronized String toString() {
        int accesses = hitCount + missCount;
        // Integer percentage, rounded down: 2 hits in 3 accesses gives 66. No accesses gives 0.
        int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format(Locale.US,
                             "LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount,
                             missCount, hitPercent);
    }
}
