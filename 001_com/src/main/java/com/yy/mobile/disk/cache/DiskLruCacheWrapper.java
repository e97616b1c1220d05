/*
 * Adapts YYDiskGiftLruCache to IDiskCache: each GiftKey is turned into a safe key, and the
 * underlying cache is opened lazily on first use. get returns a File built from the text stored in
 * the entry file, not the entry file itself. put writes only when no entry exists, under a per-key
 * write lock. clear deletes the cache and drops the instance so the next call reopens it. Most
 * failures are logged and become null, zero or no-op results instead of exceptions.
 */
package com.yy.mobile.disk.cache;

import android.util.Log;

import com.yy.mobile.disk.diskLru.GiftKey;
import com.yy.mobile.disk.diskLru.YYDiskGiftLruCache;
import com.yy.mobile.disk.diskLru.YYLruUtil;
import com.yy.mobile.disk.diskLru.YYSafeKeyGenerator;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class DiskLruCacheWrapper implements IDiskCache {

    private static final String TAG = "DiskLruCacheWrapper";

    private YYSafeKeyGenerator safeKeyGenerator;
    private File directory;
    private int maxSize;
    private YYDiskGiftLruCache diskLruCache;
    /** Locks keys while their entries are being written to disk. */
    private DiskCacheWriteLocker writeLocker = new DiskCacheWriteLocker();

    /**
     * No disk work happens here; the cache directory is only opened when getDiskLruCache is first
     * called.
     */
    protected DiskLruCacheWrapper(File directory, int maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.safeKeyGenerator = new YYSafeKeyGenerator();
    }

    /**
     * Get a {@link IDiskCache} with the given diskCacheDirectory and diskCacheSize
     */
    public synchronized static IDiskCache create(File directory, int maxSize) {
        return new DiskLruCacheWrapper(directory, maxSize);
    }

    /**
     * Get the single instance of {@link YYDiskGiftLruCache}
     */
    private synchronized YYDiskGiftLruCache getDiskLruCache() throws IOException {
        // Synchronized, so concurrent first calls open only one cache; the instance is reused
        // until resetDiskLruCache clears the field.
        if (diskLruCache == null) {
            diskLruCache = YYDiskGiftLruCache.open(directory, 1, 1, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public File get(GiftKey key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);

        File file = null;
        try {
            YYDiskGiftLruCache.Value value = getDiskLruCache().get(safeKey);
            // A null value means the key has no entry, and the method returns null.
            if (value != null){
                File entryFile = value.getFile(0);
                if(entryFile != null && entryFile.exists()) {
                    // the entry file holds the path of the cached file
                    String jsonData = YYLruUtil.readFully(new InputStreamReader(new FileInputStream(entryFile), YYLruUtil.CHARSET));
                    // The path read from the entry is returned without checking that the file
                    // exists.
                    file = new File(jsonData);
                }
            }

        } catch (Exception e) {
            // Open, lookup and read failures all end here and return null; the warning is logged
            // only when WARN is loggable for TAG.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to get from disk cache", e);
            }
        }

        return file;
    }

    @Override
    public void put(GiftKey key, int size) {
        // The lock is held across the lookup and the edit, so two puts of the same key through
        // this wrapper cannot both see an empty slot.
        writeLocker.acquire(key);
        try {
            String safeKey = safeKeyGenerator.getSafeKey(key);

            try {
                YYDiskGiftLruCache diskCache = getDiskLruCache();
                YYDiskGiftLruCache.Value current = diskCache.get(safeKey);

                // An existing entry is left untouched, so a repeated put for the same key does
                // nothing.
                if (current == null) {
                    YYDiskGiftLruCache.Editor editor = diskCache.edit(safeKey);
                    if (editor == null) {
                        // This is not an IOException, so it escapes the catch below and reaches
                        // the caller; the outer finally still releases the lock.
                        throw new IllegalStateException(
                                "Had two simultaneous puts for: " + safeKey);
                    }

                    try {
                        editor.set(0, key.getKey());
                        String jsonData = safeKeyGenerator.getJsonData(key);
                        editor.setData(jsonData);
                        editor.commit();
                    } catch (Exception e){
                        MLog.error(TAG, "editor error " + e.getMessage());
                    } finally {
                        // This also runs after a successful commit and only aborts when commit was
                        // not reached, for example when set or setData threw.
                        editor.abortUnlessCommitted();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable(TAG, Log.WARN)) {
                    Log.w(TAG, "Unable to put to disk cache", e);
                }
            }
        } finally {
            writeLocker.release(key);
        }
    }

    @Override
    public void delete(GiftKey key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        try {
            MLog.info(TAG, "delete file");
            YYDiskGiftLruCache diskCache = getDiskLruCache();
            diskCache.remove(safeKey, true);
        } catch (IOException e) {
            Log.w(TAG, "Unable to delete from disk cache", e);
        }
    }

    @Override
    public void setMaxSize(long maxSize) {
        try {
            MLog.info(TAG, "freshMaxSize");
            getDiskLruCache().setMaxSize(maxSize);
        }catch (Exception e) {
            MLog.error(TAG, "freshMaxSize fail");
        }
    }

    @Override
    public synchronized void clear() {
        try {
            getDiskLruCache().delete();
            // Dropping the instance makes the next access open a fresh cache in the same
            // directory.
            resetDiskLruCache();
        } catch (IOException e) {
            Log.w(TAG, "Unable to clear disk cache", e);
        }
    }

    @Override
    public void delayRemoveLinkFiles() {
        try {
            MLog.info(TAG, "delayRemoveLinkFile");
            getDiskLruCache().delayRemoveLinkFiles();
        } catch (Exception e) {
            MLog.warn(TAG, "Unable to clear disk cache", e);
        }
    }

    @Override
    public long getCurrentSize() {
        long size = 0;
        try {
            size = getDiskLruCache().size();
        } catch (Exception e) {
            MLog.error(TAG, "getCursize fail");
        }

        // Returns 0 when the cache cannot be opened or its size cannot be read.
        return size;
    }

    @Override
    public void open() {
        try {
            MLog.info(TAG, "open");
            Log.i(TAG,"open11");
            // Opens the cache early so later calls skip the first-use cost; a failure here is only
            // logged.
            getDiskLruCache();
            Log.i(TAG,"open2222");
        } catch (Exception e) {
            MLog.error(TAG, "open fail");
            Log.e(TAG,"fail "+e.getMessage());
        }
    }

    @Override
    public void deleteCompat(GiftKey key) {
        MLog.info(TAG, "deleteCompat");
        String safeKey = safeKeyGenerator.getSafeKey(key);
        try {
            YYDiskGiftLruCache diskCache = getDiskLruCache();
            // Unlike delete, this passes the raw key along with the safe key.
            diskCache.removeCompat(safeKey, key.getKey(), true);
        } catch (Exception e) {
            Log.w(TAG, "Unable to delete from disk cache", e);
        }
    }

    private synchronized void resetDiskLruCache() {
        diskLruCache = null;
    }
}
