/*
 * Exercises the disk cache built by DiskLruCacheFactory. A key made from a file path maps back to
 * that file, and the size is counted from the file's bytes rather than from the number passed to
 * put. A put that would pass the limit evicts the least recently used entry, whose file stays on
 * disk until delayRemoveLinkFiles runs.
 */
package com.yy.mobile.disk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.disk.diskLru.DefaultGiftKey;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes size zero bytes to a new temp file so the cache can measure the entry by its file
     * length.
     */
    private File gift(String name, int size) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void keyMapsToItsFileUntilDeletedOrCleared() throws Exception {
        // The index goes to an idx path under the temp root; the 1 << 20 limit (1048576 bytes)
        // leaves room for the single 100-byte file.
        IDiskCache cache = new DiskLruCacheFactory(new File(tmp.getRoot(), "idx").getPath(), 1 << 20).build();
        File a = gift("a.svga", 100);
        DefaultGiftKey key = new DefaultGiftKey(a.getPath());

        cache.put(key, 10);
        // A fresh key built from the same path finds the entry, so lookup goes by the path value
        // and not by key identity.
        assertEquals(a, cache.get(new DefaultGiftKey(a.getPath())));
        assertEquals(100, cache.getCurrentSize());

        cache.delete(key);
        assertNull(cache.get(key));

        cache.put(key, 10);
        cache.clear();
        assertEquals(0, cache.getCurrentSize());
        assertNull(cache.get(key));
        // getHashKey for the input abc is checked against a fixed 32-character hex string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new DefaultGiftKey("abc").getHashKey());
    }

    @Test
    public void leastRecentlyUsedGiftIsDroppedAndItsFileRemovedLater() throws Exception {
        // Limit 1000 with two 600-byte files: adding b would bring the total to 1200, so the older
        // entry a is evicted and 600 remain.
        IDiskCache cache = new DiskLruCacheFactory(new File(tmp.getRoot(), "idx").getPath(), 1000).build();
        File a = gift("a.svga", 600);
        File b = gift("b.svga", 600);

        cache.put(new DefaultGiftKey(a.getPath()), 1);
        cache.put(new DefaultGiftKey(b.getPath()), 1);

        assertNull(cache.get(new DefaultGiftKey(a.getPath())));
        assertEquals(b, cache.get(new DefaultGiftKey(b.getPath())));
        // Eviction only drops the index entry; the file a is removed by the later
        // delayRemoveLinkFiles call.
        assertTrue(a.exists());
        cache.delayRemoveLinkFiles();
        assertFalse(a.exists());
        assertTrue(b.exists());
    }
}
