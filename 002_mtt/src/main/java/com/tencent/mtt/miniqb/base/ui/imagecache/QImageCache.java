package com.tencent.mtt.miniqb.base.ui.imagecache;

import android.content.Context;

import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

/*
 * 
 * L1 : a size-limited memory cache of decoded bitmaps
 * L2 : a disk-based cache with a capacity limit and a life time limit
 * 
 * when a put call is executed, if L2 is enabled,
 * then put L2 and return immediately; else if L1 is enabled, then put into L1.
 * 
 * when a get call is executed, if L1 contains the data, return from L1;
 * else if L2 is enabled, then get data from L2 and put into L1.
 * 
 */
public class QImageCache implements ImageCache {

    String name;

    MemoryBitmapCache l1;

    DiskImageCache l2;

    boolean l1Enabled;

    boolean l2Enabled;

    public QImageCache(String name) {
        this.name = name;
    }

    public QImageCache enableL1(long enable, long size) {

        // Any nonzero value enables L1.
        l1Enabled = enable != 0;

        if (l1Enabled) {
            l1 = new MemoryBitmapCache(name, size);
        }

        return this;
    }

    public QImageCache enableL2(Context context, long enable, long memSize,
                                long rawDataSize, long lifetime) {
        l2Enabled = enable != 0;

        if (l2Enabled) {
            l2 = new DiskImageCache(context, name, memSize, rawDataSize, lifetime);
        }

        return this;
    }

    @Override
    public synchronized void put(String id, byte[] data) {
        // With L2 on, data goes only to L2 and L1 is filled by a later get. Otherwise the data is
        // decoded at full size straight into L1.
        if (l2Enabled) {
            l2.put(id, data);
        } else if (l1Enabled) {
            CachedBitmap bitmap = null;
            try {
                bitmap = new CachedBitmap(data);
            } catch (OutOfMemoryError e1) {
                shrinkOnOom();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                l1.put(id, bitmap);
            }
        }
    }

    @Override
    public synchronized CachedBitmap get(String id, int w, int h,
                                         boolean keeprate, int strategy) {
        CachedBitmap bitmap = null;

        if (l1Enabled) {
            bitmap = l1.get(id);
            // An L1 hit decoded at another size or strategy is dropped (not recycled, as views may
            // still draw it) so that L2 decodes again. A request without a positive size accepts any cached bitmap.
            if (bitmap != null && (w > 0 && h > 0)) {
                com.tbscommonbasemodule.tencent.common.utils.bitmap.DecodeOptions options = bitmap
                        .getOptions();
                if (options != null) {
                    if (w != options.width || h != options.height
                            || strategy != options.strategy) {
                        l1.remove(id);
                        bitmap = null;
                    }
                }
            }
        }

        if (bitmap == null && l2Enabled) {
            try {
                bitmap = l2.get(id, w, h, keeprate, strategy);
            } catch (OutOfMemoryError oom) {
                shrinkOnOom();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh decode from L2 takes the L1 slot for this id.
            if (l1Enabled && bitmap != null) {
                l1.put(id, bitmap);
            }
        }
        Logger.debug("QImageCache", toString());
        return bitmap;
    }

    /**
     * Same size check as get, but only L1 is consulted, never L2 or disk.
     */
    @Override
    public synchronized CachedBitmap peek(String id, int w, int h,
                                          boolean keeprate, int strategy) {

        CachedBitmap bitmap = null;
        if (l1Enabled) {
            bitmap = l1.get(id);
            if (bitmap != null && (w > 0 && h > 0)) {
                com.tbscommonbasemodule.tencent.common.utils.bitmap.DecodeOptions options = bitmap
                        .getOptions();

                if (options != null) {
                    if (w != options.width || h != options.height
                            || strategy != options.strategy) {
                        l1.remove(id);
                        bitmap = null;
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Called after an OutOfMemoryError during decoding; logs heap figures before and after
     * trimming L1.
     */
    public synchronized void shrinkOnOom() {
        Logger.debug("dalvikvm", "shrinkCacheWhenOOM,maxMemory = "
                + Runtime.getRuntime().maxMemory());
        Logger.debug("dalvikvm", "shrinkCacheWhenOOM,freeMemory = "
                + Runtime.getRuntime().freeMemory());

        l1.shrink(0.0f, 0.4f);

        Logger.debug("dalvikvm", "after,shrinkCacheWhenOOM,freeMemory = "
                + Runtime.getRuntime().freeMemory());
    }


    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (l1Enabled) {
            sb.append("Cache[" + name + "] Statistics : " + "\n");
            sb.append("L1 Count : " + l1.getCount() + "\n");
            sb.append("L1 Size : " + l1.getSize() + "\n");
            sb.append("L1 Hits : " + l1.hits + "\n");
            sb.append("L1 Miss : " + l1.misses + "\n");
            sb.append("L1 HIT Rate : " + ((float) l1.hits / (l1.hits + l1.misses))
                    + "\n");
        }

        return sb.toString();
    }

    @Override
    public void flush() {
        // Only L2 keeps data on disk, so L1 is left untouched and nothing happens when L2 is off.
        if (l2Enabled) {
            FileUtils2.cleanDirectory(l2.getFile(), l2.getRawDataSize(), l2.getLifetime());
        }
    }
}
