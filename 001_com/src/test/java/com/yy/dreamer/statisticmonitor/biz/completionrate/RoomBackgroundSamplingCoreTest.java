/*
 * Plain JUnit test, with no Robolectric runner. It registers the generated Darts factory proxy,
 * looks up the IRoomBackgroundSamplingCore implementation and drives it through create, load and
 * finish, checking the events map of the RoomBackgroundLoadedSampling held by
 * StatisticMonitorService.
 */
package com.yy.dreamer.statisticmonitor.biz.completionrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.dreamerframework$$$DartsFactory$$$proxy;
import com.yy.dreamer.statisticmonitor.StatisticMonitorService;
import com.yy.dreamer.statisticmonitor.biz.completionrate.sampling.RoomBackgroundLoadedSampling;
import com.yy.minlib.statistics.core.IRoomBackgroundSamplingCore;

import java.util.Map;

import org.junit.Test;

public class RoomBackgroundSamplingCoreTest {

    @Test
    public void roomBackgroundStepsAreSampledUntilTheFinish() {
        // The proxy must be registered before the lookup; otherwise the nullable lookup gives null
        // and the instanceof check fails.
        DartsApi.init(new DartsFactory[]{new dreamerframework$$$DartsFactory$$$proxy()});
        IRoomBackgroundSamplingCore core = DartsApi.getDartsNullable(IRoomBackgroundSamplingCore.class);
        assertTrue(core instanceof RoomBackgroundSamplingCore);

        core.onRoomBackgroundCreate();
        core.onRoomBackgroundLoad(null);
        Map<String, String> events = StatisticMonitorService.INSTANCE.get(RoomBackgroundLoadedSampling.class).getEvents();
        // Create and load record event1 and event2 with empty values.
        assertEquals("", events.get("event1"));
        assertEquals("", events.get("event2"));

        core.onRoomBackgroundFinish("https://bg.example/a.png");
        // event8 ends the load: the sample is sent and cleared.
        assertTrue(StatisticMonitorService.INSTANCE.get(RoomBackgroundLoadedSampling.class).getEvents().isEmpty());
    }
}
