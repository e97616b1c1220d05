/*
 * Checks that MLogWriter's info, warn, debug and error calls reach Android's log under the given
 * tag, read back through Robolectric's ShadowLog. Before each test the log is cleared and the
 * level set to verbose, so only this test's entries count and none are filtered out.
 */
package tv.athena.klog.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import com.yy.mobile.util.log.MLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class MLogWriterTest {
    @Before
    public void setUp() {
        ShadowLog.clear();
        MLog.setLogLevel(MLog.LEVEL_VERBOSE);
    }

    @Test
    public void levelsFormatsAndErrorsReachTheAppLog() {
        MLogWriter.INSTANCE.i("T", "count %d", 3);
        // A message with no arguments is logged as is, so the lone % is not treated as a format
        // specifier.
        MLogWriter.INSTANCE.w("T", "100% plain");
        Function0<Object> lazy = () -> "built";
        // The debug overload takes a lambda and logs its result, "built".
        MLogWriter.INSTANCE.d("T", lazy);
        // The throwable comes before the format arguments. The logged text is the formatted
        // message, a newline, and then details of the throwable that include "boom".
        MLogWriter.INSTANCE.e("T", "failed %s", new IllegalStateException("boom"), "x");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(4, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("count 3", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("100% plain", logs.get(1).msg);
        assertEquals(Log.DEBUG, logs.get(2).type);
        assertEquals("built", logs.get(2).msg);
        assertEquals(Log.ERROR, logs.get(3).type);
        assertTrue(logs.get(3).msg.startsWith("failed x\n"));
        assertTrue(logs.get(3).msg.contains("boom"));
    }
}
