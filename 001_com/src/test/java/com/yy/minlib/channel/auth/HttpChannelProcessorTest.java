/*
 * Tests the room-info query of an HTTP channel singleton by swapping the shared OkHttp client for
 * one whose interceptor answers every call locally. Each query hands its result to a callback, so
 * the tests wait on a latch or poll before checking. After every test the original client is put
 * back and the singleton's room-info cache is cleared, since both outlive a single test.
 */
package com.yy.minlib.channel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.HttpClientHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HttpChannelProcessorTest {

    /**
     * Saved when the test instance is created, before any test swaps the client.
     */
    private final OkHttpClient original = HttpClientHolder.getClient();

    @After
    public void restore() {
        HttpClientHolder.setClient(original);
        HttpChannelProcessor.INSTANCE.clearRoomInfo();
    }

    /** A client that answers every call itself, without any network. */
    private static OkHttpClient answering(final int code, final String body) {
        // The interceptor builds the response itself and never calls proceed, so no request leaves
        // the process.
        return new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("x")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build()).build();
    }

    private static ClientRoomInfo query(long topSid) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<ClientRoomInfo> result = new AtomicReference<>();
        // The callback may come on another thread, so the result crosses in an AtomicReference
        // while the latch waits up to five seconds.
        HttpChannelProcessor.INSTANCE.queryClientRoomInfo(topSid, 2L, new Function1<ClientRoomInfo, Unit>() {
            @Override
            public Unit invoke(ClientRoomInfo info) {
                result.set(info);
                latch.countDown();
                return Unit.INSTANCE;
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void parsesRoomInfoAndCachesIt() throws Exception {
        HttpClientHolder.setClient(answering(200,
                "{\"data\":{\"bdRoomId\":\"r1\",\"liveId\":\"l9\",\"bizExtInfo\":\"{\\\"vid\\\":\\\"v5\\\"}\"}}"));
        ClientRoomInfo info = query(7L);
        assertEquals(new ClientRoomInfo("r1", "v5", "l9"), info);
        // The parsed info is cached, and the very same instance comes back, here even for zero
        // ids.
        assertSame(info, HttpChannelProcessor.INSTANCE.getCachedRoomInfo(0L, 0L));
    }

    @Test
    public void errorStatusGivesEmptyInfo() throws Exception {
        HttpClientHolder.setClient(answering(500, "{\"data\":{\"bdRoomId\":\"r1\"}}"));
        // A 500 status gives three empty strings, even though the body holds a room id.
        assertEquals(new ClientRoomInfo("", "", ""), query(7L));
    }

    @Test
    public void noClientOrZeroTopSidStillAnswers() throws Exception {
        HttpClientHolder.setClient(null);
        assertEquals(new ClientRoomInfo("", "", ""), query(7L));
        // With a top sid of 0 the callback still comes and receives a non-null value.
        assertNotNull(query(0L));
    }

    @Test
    public void callbackThatThrowsIsNotCalledAgainWithEmptyInfo() throws Exception {
        OkHttpClient client = answering(200, "{\"data\":{\"bdRoomId\":\"r1\",\"liveId\":\"l9\"}}");
        HttpClientHolder.setClient(client);
        // Thread-safe list, since the callback may run on a dispatcher thread while the test
        // thread reads it.
        final java.util.List<ClientRoomInfo> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpChannelProcessor.INSTANCE.queryClientRoomInfo(7L, 2L, new Function1<ClientRoomInfo, Unit>() {
            @Override
            public Unit invoke(ClientRoomInfo info) {
                calls.add(info);
                if (calls.size() == 1) throw new IllegalStateException("caller fails");
                return Unit.INSTANCE;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // Polls until the first call has come and the client's dispatcher has no running call, or
        // until five seconds pass, so a late second call would still be seen.
        while ((calls.isEmpty() || client.dispatcher().runningCallsCount() > 0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Exactly one call arrives, with an empty vid since the reply has no bizExtInfo; the throw
        // in the callback leads to no second call with empty info.
        assertEquals(java.util.Collections.singletonList(new ClientRoomInfo("r1", "", "l9")), calls);
    }
}
