/*
 * Checks that PerfLog.reportLog hands one CommonLogData record to the PerfSDK reporter. The record
 * carries the module's content, the platform, the session and a formatted time. The SDK and the
 * common session info are set up first. The record arrives asynchronously, so the test polls the
 * reporter's sent list.
 */
package com.yy.mobile.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.perf.loggable.model.LogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerfLogTest {

    /**
     * Returns the first sent common record whose content has the module key, or null while none
     * has arrived.
     */
    private static CommonLogData find(String module) {
        for (LogData d : LogReporter.sent()) {
            if (d instanceof CommonLogData && ((CommonLogData) d).content.containsKey(module)) {
                return (CommonLogData) d;
            }
        }
        return null;
    }

    @Test
    public void reportLogSendsOneCommonRecordWithTheModuleContent() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        PerfSDK.getInstance().init(RuntimeEnvironment.getApplication(), "k", "s", null, true);
        PerfLog.setCommonInfo(11L, "session");

        PerfLog.reportLog("perflog.module", "content-1");

        CommonLogData sent = null;
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s. If nothing arrives, sent stays null and the next
        // assertion fails.
        while ((sent = find("perflog.module")) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(PerfLog.PERF_LOG_TYPE, sent.logType);
        assertEquals("android", sent.platform);
        assertEquals("content-1", sent.content.get("perflog.module"));
        assertEquals(11L, sent.sessionId);
        assertEquals("session", sent.sessionName);
        // The time must be a four-digit year followed by two-digit month, day, hours, minutes and
        // seconds.
        assertTrue(sent.time, sent.time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
