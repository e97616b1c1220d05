/*
 * Checks which heartbeat HeartbeatFactory builds from a live param. Link-mic params give
 * LinkMicHeartbeat, start-live params give StartLiveHeartbeat, and any other AbsLiveParam subclass
 * falls back to LunMicHeartbeat.
 */
package tv.athena.live.factory;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tv.athena.live.api.entity.AbsLiveParam;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.heartbeat.LinkMicHeartbeat;
import tv.athena.live.heartbeat.LunMicHeartbeat;
import tv.athena.live.heartbeat.StartLiveHeartbeat;
import tv.athena.live.internal.StartLiveBaseData;

public class HeartbeatFactoryTest {
    @Test
    public void heartbeatIsChosenByTheLiveParamType() {
        StartLiveBaseData data = new StartLiveBaseData();
        assertTrue(HeartbeatFactory.Companion.createHeartbeat(data, new LinkMicParam()) instanceof LinkMicHeartbeat);
        assertTrue(HeartbeatFactory.Companion.createHeartbeat(data, new StartLiveParam()) instanceof StartLiveHeartbeat);
        // An anonymous subclass matches neither specific type, so it must take the fallback.
        AbsLiveParam other = new AbsLiveParam() {
        };
        assertTrue(HeartbeatFactory.Companion.createHeartbeat(data, other) instanceof LunMicHeartbeat);
    }
}
