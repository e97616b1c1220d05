/*
 * Tests the logging front, in which calls go through KLogProxy to an ILog implementation. The test
 * swaps that implementation for a recording dynamic proxy, so each forwarded call can be inspected
 * by method name and arguments. Other tests cover the pooled BundleMessage record and LogCompress,
 * which zips a log file beside itself. The implementation is a shared singleton field, so it is
 * cleared after every test to keep one test's recorder from catching another test's calls.
 */
package tv.athena.klog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tv.athena.klog.api.ILog;
import tv.athena.klog.api.KLog;
import tv.athena.klog.api.KLogProxy;
import tv.athena.klog.hide.util.BundleMessage;
import tv.athena.klog.hide.util.LogCompress;

public class KLogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each entry holds the called method's name followed by its arguments, in the order the calls
     * arrived.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /**
     * Builds an ILog proxy that records every invocation into calls and returns null from each.
     */
    private ILog recorder() {
        return (ILog) Proxy.newProxyInstance(ILog.class.getClassLoader(), new Class<?>[]{ILog.class},
                (proxy, method, args) -> {
                    // Slot 0 holds the method name, so argument i lands at index i + 1; for
                    // example, e("T", "x %s", null, {"a"}) is stored as [e, T, x %s, null, {a}].
                    Object[] call = new Object[args.length + 1];
                    call[0] = method.getName();
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return null;
                });
    }

    @After
    public void tearDown() {
        // Clears the singleton's implementation so no recorder survives into the next test.
        KLogProxy.INSTANCE.setMLogImpl(null);
    }

    @Test
    public void formattedErrorIsForwardedWithoutThrowableAndNothingIsWrittenWithoutImpl() {
        // No implementation is installed yet, so the call is dropped and reaches no recorder.
        KLogProxy.e("T", "x %s", "a");
        assertTrue(calls.isEmpty());

        KLogProxy.INSTANCE.setMLogImpl(recorder());
        KLogProxy.e("T", "x %s", "a");
        assertEquals(1, calls.size());
        Object[] call = calls.get(0);
        assertEquals("e", call[0]);
        assertEquals("T", call[1]);
        assertEquals("x %s", call[2]);
        // The formatted overload forwards a null throwable in the third slot, and the varargs
        // arrive as one Object array in the fourth.
        assertNull(call[3]);
        assertArrayEquals(new Object[]{"a"}, (Object[]) call[4]);
    }

    @Test
    public void klogFrontWritesThroughTheProxy() {
        KLogProxy.INSTANCE.setMLogImpl(recorder());
        KLog.d("Tag", "hello");
        Throwable t = new IllegalStateException("boom");
        KLog.e("Tag", "failed", t);
        assertEquals(2, calls.size());
        assertEquals("d", calls.get(0)[0]);
        assertEquals("hello", calls.get(0)[2]);
        assertEquals("e", calls.get(1)[0]);
        // The exact Throwable instance is passed through, not a wrapper.
        assertSame(t, calls.get(1)[3]);
    }

    @Test
    public void recycledRecordIsReusedWithFieldsReset() {
        BundleMessage first = BundleMessage.Companion.obtain();
        first.setTag("tag");
        first.setMessage("msg");
        // Recycling returns the record to the pool and is expected to reset tag and message to
        // empty strings.
        first.recycle();
        BundleMessage second = BundleMessage.Companion.obtain();
        // The next obtain returns the same object, so records are reused rather than newly
        // allocated.
        assertSame(first, second);
        assertEquals("", second.getTag());
        assertEquals("", second.getMessage());
    }

    @Test
    public void logFileIsZippedBesideItAndTmpFileIsGone() throws Exception {
        File dir = tmp.newFolder();
        File log = new File(dir, "app-1.log.txt");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        // Compressing app-1.log.txt is expected to produce app-1.zip, so the base name is cut at
        // the first dot, and no app-1.tmp may be left behind.
        LogCompress.INSTANCE.compress(log);

        File zip = new File(dir, "app-1.zip");
        assertTrue(zip.exists());
        assertFalse(new File(dir, "app-1.tmp").exists());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            // The archive holds the original file under its full name with its bytes unchanged.
            assertEquals("app-1.log.txt", entry.getName());
            byte[] content = in.readAllBytes();
            assertEquals("hello", new String(content, StandardCharsets.UTF_8));
        }
    }

    /**
     * With no dot in the name, the base-name cut throws StringIndexOutOfBoundsException, and the
     * test requires that exception.
     */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void nameWithoutDotIsRejected() throws Exception {
        File dir = tmp.newFolder();
        File log = new File(dir, "nodot");
        Files.write(log.toPath(), new byte[]{1});
        LogCompress.INSTANCE.compress(log);
    }
}
