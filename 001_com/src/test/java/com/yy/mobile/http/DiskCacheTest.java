/*
 * Tests that DiskCache persists entries in a temporary folder and evicts them, and tests how
 * HttpHeaderParser parses charset and cache lifetime. The first test writes two entries, opens a
 * second cache on the same directory to prove every field comes back from disk, then adds a third
 * entry to force eviction. The second test turns response headers into a Cache.Entry.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fixed ttl 123, softTtl 45 and one header let each field be checked after a reload. The data
     * is a zero-filled array of the given size.
     */
    private static Cache.Entry entry(int size, String etag) {
        Cache.Entry e = new Cache.Entry();
        e.data = new byte[size];
        e.etag = etag;
        e.ttl = 123;
        e.softTtl = 45;
        Map<String, String> headers = new HashMap<>();
        headers.put("X-A", "1");
        e.responseHeaders = headers;
        return e;
    }

    @Test
    public void entriesSurviveARestartAndOldOnesGoWhenFull() throws Exception {
        // Capacity 3000 with factor 0.5. Two 1000-byte entries fit without eviction.
        DiskCache cache = new DiskCache(tmp.getRoot(), 3000, 0.5f);
        cache.initialize();
        cache.put("http://h/a", entry(1000, "ea"));
        cache.put("http://h/b", entry(1000, "eb"));

        DiskCache reopened = new DiskCache(tmp.getRoot(), 3000, 0.5f);
        reopened.initialize();
        // Reading a through the reopened cache also marks it as the most recently used entry,
        // which decides what goes at the next eviction.
        Cache.Entry a = reopened.get("http://h/a");
        assertNotNull(a);
        assertEquals("ea", a.etag);
        assertEquals(123, a.ttl);
        assertEquals(45, a.softTtl);
        assertEquals("1", a.responseHeaders.get("X-A"));
        assertArrayEquals(new byte[1000], a.data);

        // a was used last, so b goes first; passing 3000 shrinks to at most 1500
        reopened.put("http://h/c", entry(1000, "ec"));
        assertNull(reopened.get("http://h/b"));
        assertTrue(reopened.getTotalSize() <= 1500);
        assertNotNull(reopened.get("http://h/c"));
    }

    @Test
    public void headersGiveCharsetAndLifetime() {
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "text/html; charset=GBK");
        headers.put("Cache-Control", "public, max-age=60");
        headers.put("ETag", "\"v1\"");
        // The charset parameter is found even though the header key is lowercase "content-type".
        assertEquals("GBK", HttpHeaderParser.parseCharset(headers));

        long before = System.currentTimeMillis();
        Cache.Entry e = HttpHeaderParser.parseCacheHeaders(new ResponseData(new byte[1], headers), null, null);
        // max-age=60 yields ttl as an absolute wall-clock deadline in milliseconds, at least 60
        // 000 after the time taken before parsing, not as a duration.
        assertTrue(e.ttl >= before + 60_000);
        assertEquals("\"v1\"", e.etag);

        headers.put("Cache-Control", "no-cache");
        // no-cache gives an entry that is already expired.
        assertTrue(HttpHeaderParser.parseCacheHeaders(new ResponseData(new byte[1], headers), null, null).isExpired());
        // With no content type at all, the charset falls back to UTF-8.
        assertEquals("UTF-8", HttpHeaderParser.parseCharset(new HashMap<String, String>()));
    }
}
