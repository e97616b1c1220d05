/*
 * Checks PerfSDK task timing reports, read back from log lines under the HiidoSDK tag. A task
 * started by name and then ended is reported once, and an end without a start reports nothing. A
 * task ended by its id is not reported again by name. DevPerf events go through the same report
 * thread.
 */
package com.yy.mobile.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.yy.mobile.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PerfSDKTest {

    private PerfSDK sdk;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        sdk = PerfSDK.getInstance();
        // The SDK is a singleton that outlives each test, so it is set up only when no report
        // thread exists yet.
        if (sdk.reportThread == null) {
            sdk.init(RuntimeEnvironment.getApplication(), "k", "s", null, true);
        }
    }

    private void idleReportThread() {
        // Runs every message queued on the report thread's looper, so reporting has finished
        // before the log is read.
        shadowOf(sdk.reportThread.getLooper()).idle();
    }

    /** What the statistics stand-in was handed, as it logged it. */
    private static List<String> reports(String part) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiidoSDK")) {
            if (item.msg.contains(part)) {
                out.add(item.msg);
            }
        }
        return out;
    }

    @Test
    public void startThenEndReportsTheCostOnce() {
        sdk.startTask(7, "perf.t1");
        sdk.endTask(7, "perf.t1");
        idleReportThread();

        // The trailing space keeps a uri such as perf.t10 from matching perf.t1.
        List<String> r = reports("uri=perf.t1 ");
        assertEquals(1, r.size());
        assertTrue(r.get(0), r.get(0).startsWith("reportReturnCode scode=7 uri=perf.t1 time="));
        assertTrue(r.get(0), r.get(0).endsWith("code=0"));
    }

    @Test
    public void endWithoutStartReportsNothing() {
        sdk.endTask(8, "perf.never");
        idleReportThread();

        assertEquals(0, reports("uri=perf.never ").size());
    }

    @Test
    public void aTaskEndedByIdIsNotReportedAgainByName() {
        int id = sdk.startTask(9, "perf.t3");
        // The id returned by startTask is ended with code "5". The later endTask by name adds no
        // second report, so one report with code=5 remains.
        sdk.endTaskById(9, id, "5");
        sdk.endTask(9, "perf.t3");
        idleReportThread();

        List<String> r = reports("uri=perf.t3 ");
        assertEquals(1, r.size());
        assertTrue(r.get(0), r.get(0).endsWith("code=5"));
    }

    @Test
    public void devPerfReportsANamedEventWithVersionAndBuild() {
        DevPerf.getInstance().init("1.0", "42", true);
        DevPerf.getInstance().start("perf.a.b");
        DevPerf.getInstance().end("perf.a.b");
        idleReportThread();

        List<String> r = reports("act=devperf");
        assertEquals(1, r.size());
        assertTrue(r.get(0), r.get(0).contains("task_name=perf.a.b"));
        assertTrue(r.get(0), r.get(0).contains("yyver=1.0"));
        assertTrue(r.get(0), r.get(0).contains("build_number=42"));
    }
}
