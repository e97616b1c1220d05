/*
 * Tests how DownloadRequest picks its network from its resume flag, how
 * DownloadContinueRetryPolicy steps through retries, and how HttpsParser rewrites URLs for listed
 * hosts. HttpsParser keeps its host list in static state, so tearDown clears it after every test
 * to stop one test's hosts leaking into the next.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yy.mobile.http.httpsparser.HttpsParser;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadRetryTest {

    @After
    public void tearDown() {
        HttpsParser.setHttpsHosts(null);
    }

    @Test
    public void continueDownloadUsesTheResumingNetworkAndNoCache() {
        // The final true selects resuming: DownloadContinueNetwork, caching off, label
        // "HighTraffic" and threshold 2.
        DownloadRequest<String> request = new DownloadRequest<>("http://h/a.bin", "/tmp/a.bin", null, null, null, true);
        assertTrue(request.getNetwork() instanceof DownloadContinueNetwork);
        assertFalse(request.isShouldCache());
        assertEquals("HighTraffic", request.getLabel());
        assertEquals(2, request.getThreshold());

        DownloadRequest<String> plain = new DownloadRequest<>("http://h/a.bin", "/tmp/a.bin", null, null, null, false);
        // With the flag false the request gets a DownloadNetwork that is not the resuming kind.
        assertTrue(plain.getNetwork() instanceof DownloadNetwork);
        assertFalse(plain.getNetwork() instanceof DownloadContinueNetwork);
    }

    @Test
    public void retryRewritesTheUrlToHttpsAndStopsAfterTheLastAttempt() throws Exception {
        HttpsParser.setHttpsHosts(Collections.singletonList("h.example"));
        // The host cdn.h.example is a subdomain of the listed h.example, so a retry may move it to
        // https.
        DownloadRequest<String> request = new DownloadRequest<>("http://cdn.h.example/a.bin", "/tmp/a.bin",
                null, null, null, true);
        // Start timeout 2500, one retry allowed, backoff 1f. After one retry the timeout reads
        // 5000, which is 2500 plus 2500 × 1.
        DownloadContinueRetryPolicy policy = new DownloadContinueRetryPolicy(2500, 1, 1f);
        RequestError error = new RequestError("timeout");

        // The retry rewrites the request's own URL, so the next attempt goes to the https address.
        policy.retry(request, error);
        assertEquals("https://cdn.h.example/a.bin", request.getUrl());
        assertEquals(5000, policy.getTimeoutMs());
        // nothing written yet: the whole file is asked for again
        assertNull(request.getHeaders().get("Range"));

        // Only one retry is allowed, so the second call rethrows the very error object it was
        // given.
        try {
            policy.retry(request, error);
            fail("second retry must give up");
        } catch (RequestError thrown) {
            assertSame(error, thrown);
        }
    }

    @Test
    public void httpsParserOnlyRewritesListedHosts() {
        HttpsParser.setHttpsHosts(Collections.singletonList("a.com"));
        // Subdomains and explicit ports are kept while the scheme changes.
        assertEquals("https://a.com/x", HttpsParser.parseUrl("http://a.com/x"));
        assertEquals("https://img.a.com:80/x", HttpsParser.parseUrl("http://img.a.com:80/x"));
        assertEquals("http://b.com/x", HttpsParser.parseUrl("http://b.com/x"));
        // nota.com ends with the characters "a.com" but is not that domain, so it stays on http.
        assertEquals("http://nota.com/x", HttpsParser.parseUrl("http://nota.com/x"));
        // encodeKey gives the same key for the http and https forms, so a rewrite does not split
        // cache entries by scheme.
        assertEquals(HttpsParser.encodeKey("http://a.com/x"), HttpsParser.encodeKey("https://a.com/x"));
    }
}
