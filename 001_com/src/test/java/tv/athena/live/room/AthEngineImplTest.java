/*
 * Starts AthEngineImpl, subscribes a heartbeat and waits for two ticks. It then stops the engine
 * and checks that the providers are cleared and the ticking ends.
 */
package tv.athena.live.room;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import tv.athena.live.room.api.IHeartbeatProvider;

public class AthEngineImplTest {

    @Test
    public void subscriberTicksAboutEverySecondUntilTheEngineStops() throws Exception {
        AthEngineImpl engine = new AthEngineImpl();
        engine.start();
        IHeartbeatProvider provider = engine.getHeartBeatProvider();
        assertNotNull(provider);
        assertNotNull(engine.getNetworkProvider());

        CountDownLatch twoTicks = new CountDownLatch(2);
        AtomicInteger ticks = new AtomicInteger();
        // With a period of 1 the subscriber should tick about once a second, so the latch allows 3
        // seconds for two ticks.
        provider.subscribeHeartbeat(1, () -> {
            ticks.incrementAndGet();
            twoTicks.countDown();
        });
        assertTrue(twoTicks.await(3, TimeUnit.SECONDS));

        engine.stop();
        // stop() nulls both the heartbeat and the network provider.
        assertNull(engine.getHeartBeatProvider());
        assertNull(engine.getNetworkProvider());
        int afterStop = ticks.get();
        Thread.sleep(1300);
        // 1300 ms is more than one period. Allowing one extra tick covers a tick already under way
        // when stop() ran.
        assertTrue(ticks.get() <= afterStop + 1);
    }
}
