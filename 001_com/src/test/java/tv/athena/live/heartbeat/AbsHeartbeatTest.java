/*
 * Checks that an AbsHeartbeat subclass fires on its timer after start and stops firing after stop.
 * The subclass counts beats and opens a latch on the first one, using a one-second interval.
 */
package tv.athena.live.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AbsHeartbeatTest {

    private static class CountingHeartbeat extends AbsHeartbeat {
        final AtomicInteger beats = new AtomicInteger();
        final CountDownLatch first = new CountDownLatch(1);

        @Override
        public String getTag() {
            return "CountingHeartbeat";
        }

        @Override
        public long getIntervalMs() {
            return 1000L;
        }

        @Override
        protected void onHeartbeat() {
            beats.incrementAndGet();
            first.countDown();
        }
    }

    @Test
    public void heartbeatRunsOnItsTriggerUntilStopped() throws Exception {
        CountingHeartbeat heartbeat = new CountingHeartbeat();
        // start is called twice. If that left two timers running, the count would keep rising
        // after stop and the last check would fail.
        heartbeat.start();
        heartbeat.start();
        // The first beat must come within three seconds.
        assertTrue(heartbeat.first.await(3, TimeUnit.SECONDS));
        heartbeat.stop();
        int afterStop = heartbeat.beats.get();
        // Waits one and a half intervals, during which no beat may arrive.
        Thread.sleep(1500);
        assertEquals(afterStop, heartbeat.beats.get());
    }
}
