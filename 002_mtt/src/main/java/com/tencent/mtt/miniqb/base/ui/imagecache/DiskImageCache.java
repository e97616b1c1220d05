/*
 * Stores encoded image bytes as files in a per-key subdirectory of the cache root. When memSize is
 * positive, a MemoryLruCache of the same bytes sits in front of the files. put writes to both
 * tiers. get checks memory, then disk, refills memory and decodes a CachedBitmap; it evicts the id
 * from both tiers when the bytes are missing, empty or cannot be decoded. put, get and remove all
 * map the id to a file name through FileNameUtils.fromKey, so they find the same file.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

import android.content.Context;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.FileNameUtils;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskImageCache extends CacheEntry {

    MemoryLruCache memoryCache;

    boolean memoryEnabled;

    public DiskImageCache(Context context, String key, long memSize,
                          long rawDataSize, long lifetime) {

        // A memSize of zero or less leaves memoryCache null, so every use of it is guarded by
        // memoryEnabled.
        memoryEnabled = memSize > 0;

        if (memoryEnabled) {
            memoryCache = new MemoryLruCache(key, memSize);
        }

        this.key = key;
        this.rawDataSize = rawDataSize;
        this.lifetime = lifetime;
        file = FileUtils2.getSubDirectory(FileUtils2
                .getCacheRoot(context), this.key);
    }

    public void put(String id, byte[] data) {
        if (data == null)
            return;

        Logger.debug("QImageL2Cache", "Put : " + id);
        if (memoryEnabled) {
            memoryCache.put(id, data);
        }

        // The disk write happens even when the memory tier declines to keep oversized data.
        writeToDisk(FileNameUtils.fromKey(id), data);

    }

    public CachedBitmap get(String id, int w, int h, boolean keeprate,
                            int strategy) {

        Logger.debug("QImageL2Cache", "Get : " + id);

        byte[] data = null;

        if (memoryEnabled) {
            data = memoryCache.get(id);
        }
        if (data == null) {
            data = readFromDisk(FileNameUtils.fromKey(id));
        }

        CachedBitmap bitmap;

        // A miss or a zero-length read also deletes any stale file, so empty data is not found
        // again.
        if (data == null || data.length == 0) {
            bitmap = null;
            remove(id);
        } else {
            // MemoryLruCache.put removes and re-appends the entry, which marks bytes read from
            // disk as most recently used.
            if (memoryEnabled) {
                memoryCache.put(id, data);
            }
            Logger.debug("QImageL2Cache", "Len(" + data.length + ") : " + id);

            bitmap = new CachedBitmap(data, w, h, keeprate, strategy);
            // A failed decode purges the id, so later calls do not keep decoding the same bad
            // bytes.
            if (bitmap.getBitmap() == null) {
                remove(id);
                bitmap = null;
            }
        }

        return bitmap;
    }

    public void remove(String id) {
        if (memoryEnabled) {
            memoryCache.remove(id);
        }
        String uid = FileNameUtils.fromKey(id);
        File file = new File(this.file, uid);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * write data to disk
     */
    void writeToDisk(String fileName, byte[] data) {
        Logger.debug("QImageL2Cache", "saveIntoDisk : " + fileName);
        FileOutputStream fso = null;
        // An empty file name means nothing is written, with no error.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        File file = new File(this.file, fileName);
        try {
            fso = FileUtils2.openOutputStream(file, false);
            // openOutputStream can return null; in that case nothing is written and no exception
            // is raised.
            if (fso != null) {
                fso.write(data, 0, data.length);
                fso.flush();
                fso.close();
            }
        } catch (Exception e) {
            // A partly written file is deleted, so a later read cannot return a truncated image.
            file.delete();
            e.printStackTrace();
            Logger.error("QImageL2Cache", e);
        } finally {
            if (fso != null) {
                try {
                    fso.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * read data from disk
     */
    byte[] readFromDisk(String fileName) {
        byte[] data = null;
        FileInputStream fis = null;
        try {

            File file = new File(this.file, fileName);
            // A missing file leaves data null, and get treats that as a miss.
            if (!file.exists()) {
                Logger.debug("QImageL2Cache", "Not Found : " + file.getName());
            } else {
                Logger.debug("QImageL2Cache", "Found : " + file.getName());
                fis = new FileInputStream(file);
                data = FileUtils2.readFully(fis);
            }
        } catch (Exception e) {
            Logger.debug("QImageL2Cache", e.getMessage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

}
