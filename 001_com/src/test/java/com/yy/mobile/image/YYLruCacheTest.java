/*
 * Checks that the cache evicts by recency of access rather than by insertion. With room for two
 * entries, reading "a" before adding "c" makes "b" the oldest, so only "b" is dropped, leaving two
 * entries and one eviction.
 */
package com.yy.mobile.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YYLruCacheTest {

    @Test
    public void theLeastRecentlyUsedEntryIsEvictedFirst() {
        YYLruCache<String, String> cache = new YYLruCache<>(2);
        cache.put("a", "A");
        cache.put("b", "B");
        cache.get("a");
        cache.put("c", "C");

        assertNull(cache.get("b"));
        assertEquals("A", cache.get("a"));
        assertEquals("C", cache.get("c"));
        assertEquals(1, cache.getEvictionCount());
        assertEquals(2, cache.getSize());
    }
}
