/*
 * Keeps string pairs in a Properties file, cache.db, inside the folder that open creates. Every
 * get and put reloads the whole file and put writes all pairs back, under the instance lock, so
 * calls through one instance don't interleave.
 */
package com.yy.mobile.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A small string key-value cache kept in one file of a folder, holding at most maxEntries keys; a
 * new key beyond that is not stored.
 */
public final class CacheDbProvider {

    private static final String FILE_NAME = "cache.db";

    private final File file;
    private final long maxEntries;

    private CacheDbProvider(File file, long maxEntries) {
        this.file = file;
        this.maxEntries = maxEntries;
    }

    public static CacheDbProvider open(String dir, long maxEntries) {
        new File(dir).mkdirs();
        return new CacheDbProvider(new File(dir, FILE_NAME), maxEntries);
    }

    /**
     * A key that was never stored, or a missing file, gives null.
     */
    public synchronized String get(String key) throws IOException {
        return load().getProperty(key);
    }

    public synchronized void put(String key, String value) {
        // Read and write failures are swallowed, so put gives no sign that a value was not saved.
        try {
            Properties props = load();
            // The cap only blocks new keys: with maxEntries 2 and keys a and b stored, putting a
            // again overwrites it while putting c is dropped; a maxEntries of 0 stores nothing.
            if (!props.containsKey(key) && props.size() >= maxEntries) {
                return;
            }
            props.setProperty(key, value);
            OutputStream out = new FileOutputStream(file);
            try {
                props.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }

    private Properties load() throws IOException {
        Properties props = new Properties();
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }
        return props;
    }
}
