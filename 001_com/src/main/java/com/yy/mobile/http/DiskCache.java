/*
 * Stores cache entries as one binary file each in a root directory, and keeps in memory the size
 * of each file in least-recently-used order so the total can be held under a limit. initialize
 * must run first to rebuild that index from the files on disk; get, put, remove, clear and trim
 * then keep the index and totalSize in step with the directory. Every public operation is
 * synchronized on the cache, so invalidate can call get and put inside one lock.
 */
package com.yy.mobile.http;

import android.content.Context;
import android.os.Environment;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache of http responses in a directory, one file per key. When the total size passes
 * maxCacheSizeInBytes, the least recently used files are deleted until it is below
 * max * (1 - shrinkFactor). trim() runs the same shrink on demand.
 */
public class DiskCache implements Cache {

    private static final String TAG = "DiskCache";
    /**
     * Written first in each file put makes; get treats any other leading int as a corrupt file.
     */
    private static final int MAGIC = 0x20150306;

    private final File rootDirectory;
    private final long maxCacheSizeInBytes;
    private final float shrinkFactor;
    /** key -> file size, in access order. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long totalSize = 0;

    public DiskCache(File rootDirectory, long maxCacheSizeInBytes, float shrinkFactor) {
        this.rootDirectory = rootDirectory;
        this.maxCacheSizeInBytes = maxCacheSizeInBytes;
        this.shrinkFactor = shrinkFactor;
    }

    /** The app's cache directory; with preferExternal the external one when it is mounted. */
    public static File getCacheDir(Context context, boolean preferExternal) {
        File dir = null;
        // The external directory is used only when asked for and mounted; getExternalCacheDir can
        // still return null, which falls through to the internal cache directory.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /** The named sub-directory of the app's cache directory, created when missing. */
    public static File getCacheDir(Context context, String uniqueName) {
        File dir = new File(getCacheDir(context, true), uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        return getCacheDir(context, uniqueName);
    }

    @Override
    public synchronized void initialize() {
        entries.clear();
        totalSize = 0;
        // A missing root is created and the index left empty, since a new directory holds no
        // files.
        if (!rootDirectory.exists()) {
            if (!rootDirectory.mkdirs()) {
                MLog.error(TAG, "Unable to create cache dir %s", rootDirectory.getAbsolutePath());
            }
            return;
        }
        File[] files = rootDirectory.listFiles();
        if (files == null) {
            return;
        }
        // Inserting files oldest-modified first makes the access-ordered map treat the oldest file
        // as least recently used, so trim deletes it first.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            entries.put(file.getName(), file.length());
            totalSize += file.length();
        }
    }

    @Override
    public synchronized Entry get(String key) {
        // Files are named from the key's hash, so the index is keyed by file name, not by the key.
        String name = fileNameForKey(key);
        File file = new File(rootDirectory, name);
        if (!file.exists()) {
            return null;
        }
        // The layout read here is the one put writes: magic, ETag (empty meaning none), server
        // date, ttl, soft ttl, header count with name/value pairs, then the body length and bytes.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAGIC) {
                throw new IOException("bad magic");
            }
            Entry entry = new Entry();
            String etag = in.readUTF();
            entry.etag = etag.length() == 0 ? null : etag;
            entry.serverDate = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headerCount = in.readInt();
            Map<String, String> headers = new HashMap<>();
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers;
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            entry.data = data;
            // The lookup is only for its side effect: in an access-ordered LinkedHashMap it moves
            // the entry to the most recently used end.
            entries.get(name);
            return entry;
        } catch (IOException e) {
            MLog.error(TAG, "read cache " + file.getAbsolutePath(), e);
            // A file that cannot be read or has a bad magic is deleted and dropped from the index,
            // and the caller sees a miss.
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        String name = fileNameForKey(key);
        File file = new File(rootDirectory, name);
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            // Null headers, null header names or values and null data are written as empty, so get
            // finds a complete record; null names and values come back as empty strings.
            Map<String, String> headers = entry.responseHeaders == null
                    ? new HashMap<String, String>() : entry.responseHeaders;
            out.writeInt(headers.size());
            for (Map.Entry<String, String> h : headers.entrySet()) {
                out.writeUTF(h.getKey() == null ? "" : h.getKey());
                out.writeUTF(h.getValue() == null ? "" : h.getValue());
            }
            byte[] data = entry.data == null ? new byte[0] : entry.data;
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            MLog.error(TAG, "write cache " + file.getAbsolutePath(), e);
            // A failed write may leave a partial file; remove deletes it and takes its old size
            // out of the index.
            remove(key);
            return;
        }
        // totalSize changes by the difference: replacing a 300-byte file with a 500-byte one adds
        // 200.
        Long old = entries.put(name, file.length());
        totalSize += file.length() - (old == null ? 0 : old);
        if (totalSize > maxCacheSizeInBytes) {
            trim();
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        String name = fileNameForKey(key);
        new File(rootDirectory, name).delete();
        Long size = entries.remove(name);
        if (size != null) {
            totalSize -= size;
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = rootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        entries.clear();
        totalSize = 0;
    }

    @Override
    public synchronized void trim() {
        // With a limit of 1000 bytes and a shrinkFactor of 0.2 the target is 800, so files are
        // deleted from the least recently used end until the total is at most 800 or the index is
        // empty.
        long target = (long) (maxCacheSizeInBytes * (1 - shrinkFactor));
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (totalSize > target && it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            new File(rootDirectory, e.getKey()).delete();
            totalSize -= e.getValue();
            it.remove();
        }
    }

    public synchronized long getTotalSize() {
        return totalSize;
    }

    private static String fileNameForKey(String key) {
        // The name joins the hash codes of the key's two halves; for an odd length the second half
        // gets the extra character, e.g. length 5 splits as 2 and 3.
        int half = key.length() / 2;
        return String.valueOf(key.substring(0, half).hashCode())
                + String.valueOf(key.substring(half).hashCode());
    }
}
