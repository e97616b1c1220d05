/*
 * Checks that the channel processor's room info query, answered by a local app server that each
 * test starts before and stops after, yields the three expected values for a known channel and
 * empty strings for an unknown one. The query helper turns the asynchronous callback into a
 * blocking call, so the tests can compare results directly.
 */
package com.yy.minlib.channel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The room info query against the local app server, reached through the test environment's RoomInfoUrls. */
@RunWith(RobolectricTestRunner.class)
public class RoomInfoFromAppServerTest {

    @Before
    public void startServer() {
        appserver.AppServer.start();
    }

    @After
    public void clear() {
        // The processor is a shared singleton, so its room info is cleared before the server
        // stops, and each test starts with none.
        HttpChannelProcessor.INSTANCE.clearRoomInfo();
        appserver.AppServer.stop();
    }

    /**
     * Blocks until the callback fires once, or fails the test after five seconds. The latch and
     * atomic reference carry the result back from whichever thread runs the callback.
     */
    private static ClientRoomInfo query(long topSid, long subSid) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<ClientRoomInfo> result = new AtomicReference<>();
        HttpChannelProcessor.INSTANCE.queryClientRoomInfo(topSid, subSid, info -> {
            result.set(info);
            latch.countDown();
            // The callback is a Kotlin function type, so the Java lambda has to return Unit.
            return Unit.INSTANCE;
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void liveChannelGivesItsRoomAndVideo() throws Exception {
        assertEquals(new ClientRoomInfo("bd-1002", "v-1002", "live-1002"), query(1002L, 2002L));
    }

    @Test
    public void unknownChannelGivesEmptyInfo() throws Exception {
        // Channel 4242 is unknown, and each value comes back as an empty string rather than null.
        assertEquals(new ClientRoomInfo("", "", ""), query(4242L, 1L));
    }
}
