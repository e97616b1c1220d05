/*
 * Checks that CrashSDKLogAdapter forwards crash SDK log calls to the app log, which under
 * Robolectric ends up in ShadowLog. With the level set to debug, verbose output is dropped and
 * debug text passes through unchanged. A warning that carries only a throwable is written as
 * "throwable:" followed by the throwable. An error is written as its message, a newline and the
 * throwable.
 */
package com.garvato.core.host.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.util.log.MLog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// A plain application: the app's start-up work on the IO pool sets the log level while the test runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashSDKLogAdapterTest {

    /**
     * Read when the test instance is built and restored afterwards, because MLog's options are
     * static and outlive the test.
     */
    private final int level = MLog.getLogOptions().logLevel;

    @After
    public void tearDown() {
        MLog.setLogLevel(level);
    }

    @Test
    public void crashSdkLogsReachTheAppLogAboveTheLevel() {
        MLog.setLogLevel(MLog.LEVEL_DEBUG);
        CrashSDKLogAdapter adapter = new CrashSDKLogAdapter();
        adapter.verbose("crashT", "dropped");
        adapter.debug("crashT", "kept");
        IllegalStateException failure = new IllegalStateException("boom");
        adapter.warn("crashT", failure);
        adapter.error("crashT", "failed", failure);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("crashT");
        // Three entries, because the verbose call falls below the debug level.
        assertEquals(3, logs.size());
        assertEquals("kept", logs.get(0).msg);
        assertEquals("throwable:" + failure, logs.get(1).msg);
        // Only the start of the error text is compared; anything after the throwable is not
        // checked.
        assertTrue(logs.get(2).msg.startsWith("failed\n" + failure));
    }
}
