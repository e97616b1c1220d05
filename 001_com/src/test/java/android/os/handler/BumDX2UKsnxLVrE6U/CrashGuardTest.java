/*
 * Robolectric tests of the crash guard. Each test installs a default uncaught-exception handler
 * that only records the throwable, and counts log lines under the CrashReporter tag. A throwable
 * the guard ignores must be logged once and must not reach that handler; any other throwable must
 * reach it with nothing logged. Failures inside WrapperRunnable and inside a message run on an
 * InnerMethodArgsCaller thread are expected to take the ignore path.
 */
package android.os.handler.BumDX2UKsnxLVrE6U;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashGuardTest {

    private final AtomicReference<Throwable> crashed = new AtomicReference<>();
    private Thread.UncaughtExceptionHandler original;

    @Before
    public void setUp() {
        original = Thread.getDefaultUncaughtExceptionHandler();
        // The handler records instead of crashing; tearDown puts the previous handler back so
        // later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashed.set(e));
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private static int reports() {
        return ShadowLog.getLogsForTag("CrashReporter").size();
    }

    @Test
    public void ignoredThrowableIsReportedAndSwallowed() {
        // Text surrounds the matched phrase on both sides, so the test expects a match anywhere
        // inside the message, not only an exact one.
        ErrorProxy.handle(new RuntimeException("x Bad notification for startForeground y"));
        assertEquals(1, reports());
        assertNull(crashed.get());
    }

    @Test
    public void otherThrowableGoesThroughTheChainToTheCrashHandler() {
        RuntimeException e = new RuntimeException("boom");
        ErrorProxy.handle(e);
        // assertSame requires the very same instance, not a wrapped copy.
        assertSame(e, crashed.get());
        assertEquals(0, reports());
    }

    @Test
    public void wrappedRunnableFailureReachesErrorProxy() {
        new WrapperRunnable(() -> {
            throw new IllegalStateException("can't deliver broadcast");
        }).run();
        assertEquals(1, reports());
        assertNull(crashed.get());
    }

    @Test
    public void handlerThreadHandsEscapingThrowableToErrorProxy() throws Exception {
        InnerMethodArgsCaller thread = new InnerMethodArgsCaller("t");
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            throw new RuntimeException("Error receiving broadcast Intent");
        });
        // The join is capped at five seconds; the assertion after it expects the thread to end
        // after the throwable rather than keep looping.
        thread.join(5000);
        assertTrue(!thread.isAlive());
        assertEquals(1, reports());
        assertNull(crashed.get());
    }
}
