/*
 * Keeps decoded BitmapDrawables in a string-keyed LRU cache whose limit and entry weights are both
 * in KiB, so the limit bounds memory rather than entry count. AjaxImageCacheOption turns a
 * fraction of the heap limit into that budget, capped by a heap-dependent ceiling. Adding an entry
 * marks a RecycleBitmapDrawable as cached, and every removal path unmarks it through entryRemoved,
 * so its count follows cache membership. Mutating calls log a stack trace when run off the main
 * thread.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.yy.mobile.http.HttpLog;
import com.yy.mobile.util.log.MLog;

import java.util.Arrays;

public class ImageCache {
    private static final String TAG = "ImageCache";
    private static final String CLASS_NAME = "com.yy.mobile.image.ImageCache";

    private YYLruCache<String, BitmapDrawable> memoryCache;
    /**
     * Drives logging of cache statistics on the 1st, 11th, 21st removal and so on.
     */
    private int entryRemovedCount = 0;

    private int cacheSize;
    public static class AjaxImageCacheOption {

        public static final boolean DEFAULT_ENABLED = true;
        public static final int DEFAULT_MEM_CACHE_SIZE = 5120;

        /**
         * Ceiling in KiB: 15360 when the heap limit is at least 256 MiB, otherwise 10240. It is
         * evaluated once, when the class loads.
         */
        public static final int MAX_MEM_CACHE_SIZE =  (Runtime.getRuntime().maxMemory()/1048576)>=256?15*1024:10*1024;

        private int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

        private boolean enabled = DEFAULT_ENABLED;

        private int maxMemCacheSize = MAX_MEM_CACHE_SIZE;

        public AjaxImageCacheOption() {
            super();
            // Field initializers run first, so this uses the default ceiling. Calling
            // setMaxMemCacheSize later does not shrink memCacheSize until setMemCacheSizePercent
            // is called again.
            this.setMemCacheSizePercent(0.1f);
        }
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMaxMemCacheSize(int maxMemCacheSize) {
            this.maxMemCacheSize = maxMemCacheSize;
        }

        public void setMemCacheSizePercent(float percent) {

            if (percent < 0.05f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.05 and 0.8 (inclusive)");
            }
            // Converts a heap fraction to KiB and caps it. With a 512 MiB heap and 0.1,
            // 0.1*536870912/1024 rounds to 52429, so the 15360 ceiling wins.
            memCacheSize = Math.min(Math.round(percent
                    * Runtime.getRuntime().maxMemory() / 1024), maxMemCacheSize);
        }
    }

    /**
     * Creating a new ImageCache object using the specified parameters.
     * @param context Context to use
     * @param cacheOpt Cache options
     */
    public ImageCache(Context context, AjaxImageCacheOption cacheOpt) {
        cacheSize = cacheOpt.memCacheSize;
        initMemoryCache();
    }

    /**
     * Constructor. Creates a new ImageCache from default AjaxImageCacheOption.
     */
    public ImageCache(Context context) {
        this(context, new AjaxImageCacheOption());
    }

    /**
     * Constructor. The memCacheSize argument is ignored; default AjaxImageCacheOption is used.
     */
    public ImageCache(Context context, int memCacheSize) {
        this(context, new AjaxImageCacheOption());
    }

    /**
     * Initializing the memory cache.
     */
    private void initMemoryCache() {
        if (HttpLog.isDebuggable2())
            HttpLog.logVerbose( "Image memory cache size = " + cacheSize);
        memoryCache = new YYLruCache(cacheSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return sizeOfBitmap((String) key, (BitmapDrawable) value);
            }

            @Override
            protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
                onEntryRemoved(evicted, (String) key, (BitmapDrawable) oldValue, (BitmapDrawable) newValue);
            }

            protected void onEntryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // Balances the setCached(true) in addBitmapToCache. This may recycle the bitmap if
                // it was once displayed and nothing shows it now.
                if (oldValue instanceof RecycleBitmapDrawable) {
                    ((RecycleBitmapDrawable) oldValue).setCached(false);
                }

                if (entryRemovedCount++ % 10 == 0) {
                    // Here this is the cache itself, so toString prints its limit, hits, misses
                    // and hit rate.
                    MLog.info(TAG, ":" + this);
                }
            }

            protected int sizeOfBitmap(String key, BitmapDrawable bitmap) {
                int bytes = getBitmapSize(bitmap) / 1024;
                // Rounds down to whole KiB but never below 1. A 100x100 ARGB_8888 bitmap is 40000
                // bytes, giving 39; a 10x10 RGB_565 one is 200 bytes, giving 1.
                return bytes == 0 ? 1 : bytes;
            }
        };
    }

    /**
     * Adds a bitmap to the memory cache.
     */
    public void addBitmapToCache(String key, BitmapDrawable bitmapDrawable) {
        if (key == null || bitmapDrawable == null) {
            return;
        }

        // Add to memory cache
        if (memoryCache != null) {
            // Marked before put, so the count is already raised if put evicts this entry at once.
            // Re-adding the same drawable under its key nets zero, because the replace callback
            // lowers the count again.
            if (bitmapDrawable instanceof RecycleBitmapDrawable) {
                ((RecycleBitmapDrawable)bitmapDrawable).setCached(true);
            }
            memoryCache.put(key, bitmapDrawable);
        }
        // Only logs, after the work is done; it never rejects the call.
        checkMainThread("addBitmapToCache");
    }

    /**
     * Removes an image from cache.
     */
    public void removeBitmapFromCache(String key) {
        if (memoryCache != null) {
            memoryCache.remove(key);
        }
        checkMainThread("removeBitmapFromCache");
    }

    /**
     * Get the bitmap from cache
     * @param key bitmap URL key
     * @return Bitmap The cached bitmap
     */
    public BitmapDrawable getBitmapFromCache(String key) {
        // First try the memory cache
        if (memoryCache != null) {
            return memoryCache.get(key);
        }

        return null;
    }

    /**
     * Clears the memory cache.
     */
    public void cleanMemCache() {
        try {
            // Evicts every entry, zero-sized ones included, each through onEntryRemoved. The
            // IllegalStateException the cache raises for a negative entry size is logged here
            // instead of propagating.
            memoryCache.evictAll();
        } catch (IllegalStateException e) {
            MLog.info(TAG, "error:" + memoryCache.getSize());
        }
        checkMainThread("cleanMemCache");
    }

    public void cleanHalfMemCache() {
        try {
            // The threshold is 12288 KiB: above it the cache keeps half, otherwise a third,
            // evicting least recently used entries first. For example, 20000 trims to 10000 and
            // 9000 trims to 3000.
            if (memoryCache.getSize() > 12*1024) {
                memoryCache.trimToSize(memoryCache.getSize()/2);
            } else {
                memoryCache.trimToSize(memoryCache.getSize()/3);
            }
        } catch (IllegalStateException e) {
            MLog.info(TAG, "error:" + memoryCache.getSize());
        }
        checkMainThread("cleanHalfMemCache");
    }

    /**
     * ajax的图片缓存处理如果在子线程中, 会线程不安全
     */
    private void checkMainThread(String action) {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            MLog.warn(TAG, "handle image from sub thread:" + action);
            MLog.warn(TAG, "" + Arrays.toString(Thread.currentThread().getStackTrace()));
        }
    }

    /**
     * Get the size in bytes of a bitmap drawable.
     *
     * @param value The bitmap drawable
     * @return int The size, in bytes.
     */
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();

        if (bitmap == null) {
            return 0;
        }
        return bitmap.getByteCount();
    }

    /**
     * 判断Bitmap的尺寸是否与请求的采样缩放值相符
     */
    private static boolean isSampledSizeMatch(Bitmap bitmap, BitmapFactory.Options requestOptions) {
        final int outWidth = requestOptions.outWidth / requestOptions.inSampleSize;
        final int outHeight = requestOptions.outHeight / requestOptions.inSampleSize;
        return bitmap.getWidth() == outWidth &&
                bitmap.getHeight() == outHeight;
    }
}
