/*
 * Tests HttpsParserInterceptor with a hand-written Interceptor.Chain that keeps the original
 * request and records whatever request is passed to proceed. A listed host reached over plain http
 * is sent as https, and the report URL looked up for the original request shows the rewritten
 * address. Other hosts, and requests already on https, go out unchanged. HttpsParser's host list
 * is static, so tearDown resets it.
 */
package com.yy.mobile.http.interceptor;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.http.httpsparser.HttpsParser;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpsParserInterceptorTest {

    /**
     * proceed answers 200 with no body. connection and call return null, each timeout reads 0, and
     * each with* method returns the same chain.
     */
    static class Chain implements Interceptor.Chain {
        final Request request;
        Request sent;

        Chain(String url) {
            request = new Request.Builder().url(url).build();
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request r) {
            // sent is the only record of what the interceptor actually forwarded.
            sent = r;
            return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }

    @After
    public void tearDown() {
        HttpsParser.setHttpsHosts(null);
    }

    @Test
    public void plainHttpToAListedHostIsSentOverHttpsAndReported() throws Exception {
        HttpsParser.setHttpsHosts(Collections.singletonList("a.com"));
        Chain chain = new Chain("http://api.a.com/x?q=1");

        new HttpsParserInterceptor().intercept(chain);

        // The scheme changes while the subdomain, path and query stay the same.
        assertEquals("https://api.a.com/x?q=1", chain.sent.url().toString());
        // The lookup uses the original, unmodified request and still gets the https form, so the
        // rewritten address is recorded against the request the chain started with.
        assertEquals("https://api.a.com/x?q=1", BaseNetwork.getReportUrl(chain.request));
    }

    @Test
    public void otherHostsAndHttpsRequestsGoOutUnchanged() throws Exception {
        HttpsParser.setHttpsHosts(Collections.singletonList("a.com"));
        Chain other = new Chain("http://b.com/x");
        new HttpsParserInterceptor().intercept(other);
        assertEquals("http://b.com/x", other.sent.url().toString());

        Chain secure = new Chain("https://a.com/x");
        new HttpsParserInterceptor().intercept(secure);
        // A request already on https to a listed host is forwarded as it was.
        assertEquals("https://a.com/x", secure.sent.url().toString());
    }
}
