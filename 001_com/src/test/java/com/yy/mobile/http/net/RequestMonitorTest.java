/*
 * Tests RequestMonitor.run on StringQueryRequest and CacheCleanRequest using a RecordingCache and
 * a FakeNetwork. Each test builds a request whose two listeners append to one list, sets the fake
 * network and runs the monitor once on the test thread. It then checks what was delivered, how
 * often the network was called and what the cache holds. The cases are: a success cached under its
 * URL, a cancel before the network, a network error with nothing cached, and a cache clear that
 * answers without the network.
 */
package com.yy.mobile.http.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.http.Cache;
import com.yy.mobile.http.CacheCleanRequest;
import com.yy.mobile.http.CacheForeverCacheController;
import com.yy.mobile.http.Network;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.http.StringQueryRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RequestMonitorTest {

    /** Cache that records puts. */
    static class RecordingCache implements Cache {
        /**
         * get, remove and clear all work on this map, so it acts as a small map-backed cache.
         * invalidate, initialize and trim do nothing.
         */
        final Map<String, Entry> puts = new HashMap<>();

        @Override public Entry get(String key) { return puts.get(key); }
        @Override public void put(String key, Entry entry) { puts.put(key, entry); }
        @Override public void initialize() { }
        @Override public void invalidate(String key, boolean fullExpire) { }
        @Override public void remove(String key) { puts.remove(key); }
        @Override public void clear() { puts.clear(); }
        @Override public void trim() { }
    }

    /** Network that answers with fixed data and counts calls. */
    static class FakeNetwork implements Network {
        /**
         * The count rises on every call, including calls that then throw.
         */
        int calls;
        final ResponseData answer;
        final RequestError error;

        FakeNetwork(ResponseData answer, RequestError error) {
            this.answer = answer;
            this.error = error;
        }

        @Override
        public ResponseData performRequest(Request<?> request) throws RequestError {
            calls++;
            // A set error takes precedence, so a network given both would always fail.
            if (error != null) {
                throw error;
            }
            return answer;
        }

        @Override
        public void shutdown() { }
    }

    /**
     * A UTF-8 charset and max-age=60 make a successful parse yield "hi" and an entry worth
     * caching.
     */
    private static ResponseData textResponse(String text) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain; charset=UTF-8");
        headers.put("Cache-Control", "max-age=60");
        return new ResponseData(text.getBytes(StandardCharsets.UTF_8), headers);
    }

    @Test
    public void successIsDeliveredOnceAndCachedUnderTheUrl() {
        RecordingCache cache = new RecordingCache();
        final List<Object> got = new ArrayList<>();
        StringQueryRequest<String> request = new StringQueryRequest<>(cache, "http://h/x",
                response -> got.add(response), error -> got.add(error));
        request.setCanceled(false); // deliver inline
        FakeNetwork network = new FakeNetwork(textResponse("hi"), null);
        request.setNetwork(network);

        new RequestMonitor(request).run();

        // Exactly one delivery, the parsed string, and no error.
        assertEquals(Collections.singletonList("hi"), got);
        assertEquals(1, network.calls);
        // The cache key is the request URL.
        Cache.Entry entry = cache.puts.get("http://h/x");
        assertNotNull(entry);
        // ttl is an absolute time that max-age pushes into the future.
        assertTrue(entry.ttl > System.currentTimeMillis());
    }

    @Test
    public void canceledRequestNeverReachesTheNetwork() {
        final List<Object> got = new ArrayList<>();
        StringQueryRequest<String> request = new StringQueryRequest<>(new RecordingCache(), "http://h/x",
                response -> got.add(response), error -> got.add(error));
        request.setCanceled(false);
        FakeNetwork network = new FakeNetwork(textResponse("hi"), null);
        request.setNetwork(network);
        // The cancel comes after setCanceled(false) and wins, so run calls neither the network nor
        // any listener.
        request.cancel();

        new RequestMonitor(request).run();

        assertEquals(0, network.calls);
        assertTrue(got.isEmpty());
    }

    @Test
    public void networkErrorGoesToTheErrorListenerAndNothingIsCached() {
        RecordingCache cache = new RecordingCache();
        final List<Object> got = new ArrayList<>();
        StringQueryRequest<String> request = new StringQueryRequest<>(cache, "http://h/x",
                response -> got.add(response), error -> got.add(error));
        request.setCanceled(false);
        RequestError failure = new RequestError("boom");
        request.setNetwork(new FakeNetwork(null, failure));

        new RequestMonitor(request).run();

        // The listener receives the same error object the network threw, and nothing is put into
        // the cache.
        assertEquals(Collections.<Object>singletonList(failure), got);
        assertTrue(cache.puts.isEmpty());
    }

    @Test
    public void cacheCleanRequestClearsTheCacheAndAnswersOnceWithoutTheNetwork() {
        RecordingCache cache = new RecordingCache();
        // The cache is filled beforehand so the clear can be seen to empty it.
        cache.put("http://h/old", new Cache.Entry());
        final List<Object> got = new ArrayList<>();
        CacheCleanRequest request = new CacheCleanRequest(cache, response -> got.add(response), error -> got.add(error));
        FakeNetwork network = new FakeNetwork(textResponse("hi"), null);
        request.setNetwork(network);

        new RequestMonitor(request).run();
        // Runs the callbacks queued on the main looper so the clean request's answer reaches got
        // before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(cache.puts.isEmpty());
        assertEquals(0, network.calls);
        assertEquals(1, got.size());
        // The single answer is a response, not a RequestError.
        assertFalse(got.get(0) instanceof RequestError);
    }

    @Test
    public void cacheForeverControllerNeverExpires() {
        // With a null response, applyPolicy still sets ttl and softTtl to Long.MAX_VALUE, so the
        // entry never counts as expired, and etag stays null.
        Cache.Entry entry = new CacheForeverCacheController().applyPolicy(null, new Cache.Entry());
        assertEquals(Long.MAX_VALUE, entry.ttl);
        assertEquals(Long.MAX_VALUE, entry.softTtl);
        assertFalse(entry.isExpired());
        assertNull(entry.etag);
    }
}
