/*
 * Tests ThunderReportUtil. Recorded engine calls are handled on its own handler thread, whose
 * looper Robolectric idles by hand. The util listens to ThunderManager's events and sends reports
 * through the reporter installed on BaseReportUtil. The tests cover the join-room timing report,
 * per-stream timeouts for remote video, and the readiness rule of RemoteStreamState.
 */
package tv.athena.live.streambase.hiidoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.streambase.model.BaseReportUtil;
import tv.athena.live.streambase.thunder.AbscThunderEventListener;
import tv.athena.live.streambase.thunder.ThunderManager;

@RunWith(RobolectricTestRunner.class)
public class ThunderReportUtilTest {
    /**
     * Collects each report as a string for exact comparison.
     */
    private final List<String> reports = new ArrayList<>();

    @After
    public void tearDown() {
        // The reporter is static, so it is cleared to keep it from leaking into other tests.
        BaseReportUtil.Companion.setReporter(null);
    }

    @Test
    public void joinRoomTimeIsReportedWhenTheEngineConfirmsTheJoin() {
        BaseReportUtil.Companion.setReporter(new BaseReportUtil.ThunderReporter() {
            @Override
            public void report(int id, String url, long ms, String type) {
                // Reports only whether the elapsed time is non-negative, since the real duration
                // varies from run to run.
                reports.add(id + " " + url + " " + type + " " + (ms >= 0));
            }

            @Override
            public void report(int id, String url, long ms, String type, Map<String, String> ext) {
                reports.add(id + " " + url + " " + type + " " + ext);
            }
        });
        ThunderReportUtil util = new ThunderReportUtil();
        util.recordCallThunderFunction(ThunderFunction.JoinRoom.INSTANCE);
        // Recorded calls are processed on the util's handler thread; idling its looper runs them
        // before the engine event arrives.
        shadowOf(util.getSMHandlerThread().getLooper()).idle();

        AbscThunderEventListener listener = null;
        // Takes the last registered listener, which is the one the util just added.
        for (AbscThunderEventListener l : ThunderManager.getInstance().getThunderEventListeners()) {
            listener = l;
        }
        listener.onJoinRoomSuccess("room", "1", 10);
        shadowOf(util.getSMHandlerThread().getLooper()).idle();

        assertEquals(1, reports.size());
        // One report: id 50333, the join-room url, type 0 and a non-negative duration.
        assertEquals("50333 0/android/live/joinroom 0 true", reports.get(0));

        util.destroy();
        // destroy() unregisters the util's listener from ThunderManager.
        assertTrue(ThunderManager.getInstance().getThunderEventListeners().isEmpty());
    }

    @Test
    public void everyRemoteStreamStillTimingGetsItsOwnTimeout() {
        BaseReportUtil.Companion.setReporter(new BaseReportUtil.ThunderReporter() {
            @Override
            public void report(int id, String url, long ms, String type) {
                reports.add(type);
            }

            @Override
            public void report(int id, String url, long ms, String type, Map<String, String> ext) {
                reports.add(type);
            }
        });
        ThunderReportUtil util = new ThunderReportUtil();
        // Each of a, b and c gets a stop-by-false call, then a canvas call.
        for (String uid : new String[]{"a", "b", "c"}) {
            util.recordCallThunderFunction(new ThunderFunction.CallStopRemoteVideoStreamByFalse(uid, false));
            util.recordCallThunderFunction(new ThunderFunction.CallSetRemoteVideoCanvas(uid, 0));
        }
        // Only c is then stopped by true, which at once produces one report.
        util.recordCallThunderFunction(new ThunderFunction.CallStopRemoteVideoStreamByTrue("c"));
        shadowOf(util.getSMHandlerThread().getLooper()).idle();
        assertEquals(java.util.Arrays.asList("stop_thunder_player_0_3"), reports);

        // After 61 seconds of virtual time, a and b, which are still being timed, each add a
        // LIVE_ROOM_TIMEOUT report; c does not.
        shadowOf(util.getSMHandlerThread().getLooper()).idleFor(java.time.Duration.ofSeconds(61));

        assertEquals(java.util.Arrays.asList("stop_thunder_player_0_3",
                ThunderReportUtil.LIVE_ROOM_TIMEOUT, ThunderReportUtil.LIVE_ROOM_TIMEOUT), reports);
    }

    @Test
    public void remoteStreamIsReadyOnlyAfterItWasTurnedOnAndGivenACanvas() {
        RemoteStreamState state = new RemoteStreamState();
        // A fresh state has start time -1.
        assertEquals(-1L, state.getStartTime());
        state.setStopped(true);
        // Being ready needs both the stopped flag and the canvas flag set.
        assertTrue(!state.isReadyToReport());
        state.setCanvasSet(true);
        assertTrue(state.isReadyToReport());
    }
}
