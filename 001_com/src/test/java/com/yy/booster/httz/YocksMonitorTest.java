/*
 * Exercises YocksMonitor's network reporting end to end. Before each test, a fixed strategy and a
 * fake reporter that records every onReport call are installed on the monitor singleton. The first
 * test sends an OkHttp call through the provider's event listener factory. The second drives a
 * signalling listener by hand. Each then expects a report whose tags carry url, status, method and
 * session. Reports may arrive on another thread, so each test waits on a latch counted down by the
 * reporter before reading the list. A third test maps exception text to error codes.
 */
package com.yy.booster.httz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.booster.httz.factory.EventListenerFactoryProvider;
import com.yy.booster.httz.factory.YYpEventFactory;
import com.yy.booster.httz.interfaces.IYocksReport;
import com.yy.booster.httz.interfaces.ReportEvent;
import com.yy.booster.httz.interfaces.YYpEventListener;
import com.yy.booster.httz.strategy.ReportStrategy;
import com.yy.booster.httz.uitls.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class YocksMonitorTest {

    /**
     * Pair of one report's event kind and tag map, captured for later assertions.
     */
    static class Report {
        final ReportEvent event;
        final Map<String, String> tags;

        Report(ReportEvent event, Map<String, String> tags) {
            this.event = event;
            this.tags = tags;
        }
    }

    /**
     * Copy-on-write so the reporter can add from another thread while the test thread reads.
     */
    private final List<Report> reports = new CopyOnWriteArrayList<>();
    /**
     * Recreated in setUp with a count of one, so await returns as soon as the first report lands.
     */
    private CountDownLatch reported;
    private MockWebServer server;

    /**
     * Fixed answers: reporting is allowed, ratio and sample rate are 1, the threshold is 1000 and
     * no tag is blacklisted, while the log and report flags are false.
     */
    private final ReportStrategy strategy = new ReportStrategy() {
        @Override public boolean canReport() { return true; }
        @Override public boolean isLogEnabled() { return false; }
        @Override public boolean isReportEnabled() { return false; }
        @Override public long reportThreshold() { return 1000L; }
        @Override public float reportRatio() { return 1f; }
        @Override public List<String> tagBlacklist() { return Collections.emptyList(); }
        @Override public float getSampleRate() { return 1f; }
        @Override public void eventListener() { }
    };

    @Before
    public void setUp() throws IOException {
        reported = new CountDownLatch(1);
        // Strategy and reporter live on the singleton and are set to null in tearDown, so one
        // test's fakes do not leak into the next.
        YocksMonitor.INSTANCE.setStrategy(strategy);
        YocksMonitor.INSTANCE.setReporter(new IYocksReport() {
            @Override
            public void onReport(long time, ReportEvent event, Map<String, String> tags) {
                reports.add(new Report(event, tags));
                reported.countDown();
            }
            // The session id "s1" returned here is what the report carries back under the
            // channelid tag.
            @Override public String getNetworkType() { return "wifi"; }
            @Override public String getDeviceId() { return "dev"; }
            @Override public List<String> getExtraTags() { return new ArrayList<>(); }
            @Override public String getSessionId() { return "s1"; }
        });
        // A local MockWebServer gives the OkHttp test a real HTTP round trip against a queued
        // response.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        YocksMonitor.INSTANCE.setStrategy(null);
        YocksMonitor.INSTANCE.setReporter(null);
        server.shutdown();
    }

    @Test
    public void okHttpCallIsReportedWithStatusAndMethod() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        // The provider's event listener factory is the only hook shown between this client and the
        // monitor.
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(EventListenerFactoryProvider.INSTANCE.getFactory())
                .build();
        String url = server.url("/a").toString();
        // The body is read and the response closed inside try-with-resources, so the call is
        // finished before the test starts waiting for its report.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("hello", response.body().string());
        }
        // Waits up to ten seconds; false means no report arrived at all.
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        Report r = reports.get(0);
        assertEquals(ReportEvent.http, r.event);
        assertEquals(url, r.tags.get("url"));
        assertEquals("200", r.tags.get("statuscode"));
        // The request method is reported under the tag "promed" and the network library label
        // under "netlibver".
        assertEquals("GET", r.tags.get("promed"));
        assertEquals("ok3", r.tags.get("netlibver"));
        assertEquals("s1", r.tags.get("channelid"));
    }

    @Test
    public void signallingResponseIsReported() throws Exception {
        // create(1, 2, "t") followed by onRequest and onResponse with the same two ids simulates
        // one signalling exchange. The url tag comes back as "2|1", the second id then the first,
        // and the request size 100 is passed through as the text "100".
        YYpEventListener listener = YYpEventFactory.INSTANCE.getInstance().create(1, 2, "t");
        listener.onRequest(1, 2, 100);
        listener.onResponse(1, 2, 50);
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        Report r = reports.get(0);
        assertEquals(ReportEvent.yyp, r.event);
        assertEquals("2|1", r.tags.get("url"));
        assertEquals("200", r.tags.get("statuscode"));
        assertEquals("t", r.tags.get("traceid"));
        assertEquals("100", r.tags.get("requessize"));
    }

    @Test
    public void errorCodesFollowExceptionText() {
        // Status 0 with a host-resolution message maps to 12, and any other text falls back to
        // -9999. A nonzero status such as 503 is kept whatever the message says.
        assertEquals(12, Utils.INSTANCE.mapErrorCode(0, new IOException("Unable to resolve host x")));
        assertEquals(-9999, Utils.INSTANCE.mapErrorCode(0, new IOException("other")));
        assertEquals(503, Utils.INSTANCE.mapErrorCode(503, new IOException("Unable to resolve host x")));
    }
}
