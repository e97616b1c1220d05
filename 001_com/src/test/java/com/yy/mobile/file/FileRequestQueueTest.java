/*
 * Runs file requests through a started DefaultFileProcessor and waits for each answer. A put
 * writes the payload under a key and returns the saved file, and a get with the same key returns
 * the same bytes. A put whose key names a directory that does not exist, or a get of a key never
 * written, comes back as a FileRequestException; for the get, its cause is a
 * FileNotFoundException.
 */
package com.yy.mobile.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.data.CustomDataFilePutRequest;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileGetRequest;
import com.yy.mobile.file.data.FilePutRequest;
import com.yy.mobile.file.data.FilePutResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileRequestQueueTest {

    private DefaultFileProcessor processor;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // no response handler: results are delivered on the dispatcher thread
        processor = new DefaultFileProcessor(1, null, "FileTest_", RuntimeEnvironment.getApplication());
        // The processor is started before any request is added, and tearDown stops it after each
        // test.
        processor.start();
    }

    @After
    public void tearDown() {
        processor.stop();
    }

    /**
     * Sets both listeners to record whichever answer arrives and release the latch, so callers get
     * either the result or the error object and tell them apart by type. The wait is capped at 5
     * seconds, so a request that never answers fails the assertion instead of hanging the test.
     */
    private Object run(FileRequest request) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        request.setResponseListener(response -> {
            result.set(response);
            done.countDown();
        });
        request.setErrorListener(error -> {
            result.set(error);
            done.countDown();
        });
        processor.add(request);
        assertTrue("request not delivered", done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void putThenGetReturnsTheSavedBytes() throws Exception {
        // Both requests use the same param, so the get reads the file that the put has just
        // written.
        DefaultFileDataParam param = new DefaultFileDataParam("t", "k");
        byte[] payload = "abc".getBytes(StandardCharsets.UTF_8);

        Object put = run(new FilePutRequest(RuntimeEnvironment.getApplication(), param, payload));
        assertTrue(String.valueOf(put), put instanceof FilePutResult);
        // The returned path is read back directly, which checks that the bytes really reached the
        // disk and not only the result object.
        File saved = ((FilePutResult) put).getSavedPath();
        assertTrue(saved.exists());
        assertArrayEquals(payload, Files.readAllBytes(saved.toPath()));

        Object got = run(new FileGetRequest(RuntimeEnvironment.getApplication(), param));
        assertArrayEquals(payload, (byte[]) got);
    }

    @Test
    public void putIntoAMissingDirectoryReportsAnError() throws Exception {
        // CustomDataFilePutRequest takes its bytes from getPayload, overridden here; the
        // missing-dir part of the key names a directory that this test never creates.
        Object put = run(new CustomDataFilePutRequest(RuntimeEnvironment.getApplication(),
                new DefaultFileDataParam("t", "missing-dir/k")) {
            @Override
            public byte[] getPayload() {
                return "abc".getBytes(StandardCharsets.UTF_8);
            }
        });
        assertTrue(String.valueOf(put), put instanceof FileRequestException);
    }

    @Test
    public void getOfAMissingKeyReportsAnError() throws Exception {
        Object got = run(new FileGetRequest(RuntimeEnvironment.getApplication(),
                new DefaultFileDataParam("t", "missing-key")));
        assertTrue(String.valueOf(got), got instanceof FileRequestException);
        // The cause's class is compared exactly, so a subclass of FileNotFoundException would not
        // match.
        assertEquals(FileNotFoundException.class, ((FileRequestException) got).getCause().getClass());
    }
}
