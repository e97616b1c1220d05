/*
 * Builds one ImageCache per name and keeps it in a static map. Settings are read from a defaults
 * table keyed "cache." + name + suffix, with a fallback given for each setting. The memory (L1)
 * size is computed once from the heap limit and screen size and stored under
 * "cache.qimage.l1size"; a flag guarded by lock prevents recomputing it. Only the name "qimage"
 * has table entries, so other names get the fallback values.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

import android.content.Context;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;

import java.util.HashMap;
import java.util.Map;

public class ImageCacheManager {

    static Map<String, ImageCache> caches = new HashMap<String, ImageCache>();

    public static final long defaultL2Size;
    public static boolean l1SizeResolved;
    public static Object lock;
    static final Map<String, Long> defaults;

    static {
        lock = new Object();
        l1SizeResolved = false;

        // This is only a fallback; the "qimage" entry of 10 MB takes precedence for that name.
        defaultL2Size = FileUtils2.isLargeCacheEnabled() ? 10 * 1024 * 1024
                : 5 * 1024 * 1024;
        defaults = new HashMap<String, Long>();

        defaults.put("cache.qimage.l1enable", (long) 1);
        defaults.put("cache.qimage.l2enable", (long) 1);
        defaults.put("cache.qimage.l2rawdatasize", 2 * 1024 * 1024L);
        defaults.put("cache.qimage.l2size", 10 * 1024 * 1024L);
        // Three days in milliseconds: 259,200,000.
        defaults.put("cache.qimage.l2lifetime", 3 * 24 * 60 * 60 * 1000L);
    }

    static long computeL1Size(Context context) {
        long l1Size;
        // The heap limit is taken in whole megabytes, so a 256 MB limit gives 256.
        int memLimit = (int) (Runtime.getRuntime()
                .maxMemory() / (1024 * 1024));
        int screenMinSize;

        screenMinSize = Math.min(ScreenUtils.getWidth(context),
                ScreenUtils.getHeight(context));

        if (memLimit > 90) {
            // For example, a 256 MB heap with a shortest screen side of 1080 gets 32 MB. A 128 MB
            // heap with a side of 720 gets 14 MB. Heaps of 90 MB or less get 7 MB, or 4 MB below
            // 40.
            if (screenMinSize >= 1080 && memLimit > 180) {
                l1Size = 32 * 1024 * 1024;

            } else if (screenMinSize >= 720) {
                l1Size = 14 * 1024 * 1024 / 1024 * 1024;
            } else {
                if (memLimit >= 40) {
                    l1Size = 7 * 1024 * 1024;
                } else {
                    l1Size = 4 * 1024 * 1024;
                }
            }
        } else {
            if (memLimit >= 40) {
                l1Size = 7 * 1024 * 1024;
            } else {
                l1Size = 4 * 1024 * 1024;
            }
        }
        return l1Size;
    }

    static long getConfig(String name, String key, long deft) {
        // name and key are joined directly, so the name "qimage" with ".l1size" reads
        // "cache.qimage.l1size".
        Long value = defaults.get("cache." + name + key);
        return value != null ? value : deft;
    }

    public static long getL1Size(Context context, String name) {
        // Checking and setting the flag under lock means only one thread computes and stores the
        // L1 size.
        synchronized (lock) {
            if (!l1SizeResolved) {
                long s = computeL1Size(context);
                defaults.put("cache.qimage.l1size", s);
                l1SizeResolved = true;
            }
        }
        return getConfig(name, ".l1size", 2 * 1024 * 1024L);
    }

    public static long getL1Enable(String name) {
        return getConfig(name, ".l1enable", 1);
    }

    public static long getL2Enable(String name) {
        return getConfig(name, ".l2enable", 1);
    }

    public static long getL2RawDataSize(String name) {
        return getConfig(name, ".l2rawdatasize", 0);
    }

    public static long getL2Size(String name) {
        return getConfig(name, ".l2size", defaultL2Size);
    }

    public static long getL2Lifetime(String name) {
        return getConfig(name, ".l2lifetime",
                7 * 24 * 60 * 60 * 1000L);
    }

    /**
     * The class monitor serializes cache creation. The nested lock is the same one getL1Size uses
     * for the one-time size computation.
     */
    public static synchronized ImageCache getCache(Context context, String name) {
        synchronized (lock) {
            if (!l1SizeResolved) {
                long s = computeL1Size(context);
                defaults.put("cache.qimage.l1size", s);
                l1SizeResolved = true;
            }
        }

        // Later calls with the same name return the existing instance, and their context is not
        // used to build anything new.
        ImageCache cache = caches.get(name);
        if (cache == null) {
            long l1enable = getL1Enable(name);
            long l1size = getL1Size(context, name);
            long l2enable = getL2Enable(name);
            long l2rawdatasize = getL2RawDataSize(name);
            long l2size = getL2Size(name);
            long lifetime = getL2Lifetime(name);
            // enableL2 takes the memory size before the raw data size.
            cache = new QImageCache(name).enableL1(l1enable, l1size)
                    .enableL2(context, l2enable, l2size, l2rawdatasize, lifetime);

            caches.put(name, cache);
        }

        return cache;
    }

}
