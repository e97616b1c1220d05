package com.yy.mobile.disk.diskLru;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LRU index of gift resource files kept elsewhere on disk ("link files"). Each entry is a key
 * (file-name safe) whose value files "key.N" hold text - value 0 is the path of the linked file -
 * plus "key.data" with the entry's JSON. An entry weighs the size of its linked file; when the
 * total passes maxSize the least recently used entries are dropped and their linked files are
 * queued for delayRemoveLinkFiles. Recency survives a reopen through the value files' times.
 */
public final class YYDiskGiftLruCache {

    private static final String TAG = "YYDiskGiftLruCache";
    private static final String DATA_SUFFIX = ".data";

    private final File directory;
    private final int valueCount;
    private long maxSize;
    private long size;
    /** key -> weight, in access order. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private final List<File> pendingLinkDeletes = new ArrayList<>();

    private YYDiskGiftLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static YYDiskGiftLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        YYDiskGiftLruCache cache = new YYDiskGiftLruCache(directory, valueCount, maxSize);
        cache.load();
        return cache;
    }

    private void load() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".0"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            String key = file.getName().substring(0, file.getName().length() - 2);
            long weight = weight(key);
            entries.put(key, weight);
            size += weight;
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private long weight(String key) {
        File linked = linkedFile(key);
        return linked == null ? 0 : linked.length();
    }

    /** The entry's values, or null when there is none; marks it as recently used. */
    public synchronized Value get(String key) {
        if (!entries.containsKey(key)) {
            return null;
        }
        entries.get(key);
        valueFile(key, 0).setLastModified(System.currentTimeMillis());
        return new Value(key);
    }

    /** An editor for key, or null while another edit of it is open. */
    public synchronized Editor edit(String key) {
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new Editor(key);
    }

    /** Drops the entry; with deleteLinkFile also its linked file. */
    public synchronized boolean remove(String key, boolean deleteLinkFile) throws IOException {
        return removeCompat(key, null, deleteLinkFile);
    }

    /**
     * Drops the entry; with deleteLinkFile its linked file goes too, or linkPath when the entry
     * does not name one.
     */
    public synchronized boolean removeCompat(String key, String linkPath, boolean deleteLinkFile) {
        File link = linkedFile(key);
        if (link == null && linkPath != null) {
            link = new File(linkPath);
        }
        boolean existed = entries.containsKey(key);
        Long weight = entries.remove(key);
        if (weight != null) {
            size -= weight;
        }
        deleteEntryFiles(key);
        if (deleteLinkFile && link != null) {
            link.delete();
        }
        return existed;
    }

    private File linkedFile(String key) {
        File value = valueFile(key, 0);
        if (!value.isFile()) {
            return null;
        }
        try {
            return new File(YYLruUtil.readFully(new java.io.InputStreamReader(
                    new java.io.FileInputStream(value), YYLruUtil.CHARSET)));
        } catch (IOException e) {
            return null;
        }
    }

    private void deleteEntryFiles(String key) {
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
        new File(directory, key + DATA_SUFFIX).delete();
    }

    public synchronized void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        trimToSize();
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    /** Total weight of the entries (bytes of their linked files). */
    public synchronized long size() {
        return size;
    }

    /** Removes every entry and the cache directory; linked files are left alone. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        directory.delete();
        entries.clear();
        size = 0;
    }

    /** Deletes the linked files of entries dropped for space. */
    public void delayRemoveLinkFiles() {
        List<File> files;
        synchronized (this) {
            files = new ArrayList<>(pendingLinkDeletes);
            pendingLinkDeletes.clear();
        }
        for (File file : files) {
            if (file.exists() && !file.delete()) {
                MLog.warn(TAG, "cannot delete %s", file);
            }
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            File link = linkedFile(eldest.getKey());
            if (link != null) {
                pendingLinkDeletes.add(link);
            }
            deleteEntryFiles(eldest.getKey());
            size -= eldest.getValue();
            it.remove();
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        editing.remove(editor.key);
        if (!success) {
            return;
        }
        for (int i = 0; i < valueCount; i++) {
            String value = editor.values[i];
            if (value == null) {
                throw new IllegalStateException("value " + i + " of " + editor.key + " not set");
            }
            write(valueFile(editor.key, i), value);
        }
        if (editor.data != null) {
            write(new File(directory, editor.key + DATA_SUFFIX), editor.data);
        }
        long weight = weight(editor.key);
        Long old = entries.put(editor.key, weight);
        size += weight - (old == null ? 0 : old);
        trimToSize();
    }

    private static void write(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(YYLruUtil.CHARSET));
        }
    }

    /** Read access to one entry. */
    public final class Value {
        private final String key;

        private Value(String key) {
            this.key = key;
        }

        public File getFile(int index) {
            return valueFile(key, index);
        }
    }

    /** Writes one entry; nothing is visible until commit. */
    public final class Editor {
        private final String key;
        private final String[] values = new String[valueCount];
        private String data;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) {
            values[index] = value;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void commit() throws IOException {
            done = true;
            completeEdit(this, true);
        }

        public void abortUnlessCommitted() {
            if (!done) {
                done = true;
                try {
                    completeEdit(this, false);
                } catch (IOException ignored) {
                    // nothing is written on abort
                }
            }
        }
    }
}
