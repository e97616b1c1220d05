/*
 * Exercises DownloaderImpl against a local MockWebServer, reached through the download domain,
 * with StatFs stubbed to report 100000 free blocks for the cache directory. download creates a
 * downloader for bucket "127" and a key, sets a token, deletes any leftover file, starts it and
 * polls until completion or error. The tests cover four cases. A plain body is checked against an
 * ETag SHA-1, a 403 becomes e_token_is_invalid, a chunked body without Content-Length still
 * arrives, and the thread pool pauses a task.
 */
package com.yy.yycloud.bs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.yy.yycloud.bs2.conf.ConfigYYDomain;
import com.yy.yycloud.bs2.downloader.IDownloader;
import com.yy.yycloud.bs2.downloader.impl.DownloadTask;
import com.yy.yycloud.bs2.downloader.impl.DownloaderImpl;
import com.yy.yycloud.bs2.downloader.impl.DownloaderThreadPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /**
     * SHA-1 of the body "abc"; the server sends it quoted in the ETag header, and a matching file
     * ends in onComplete.
     */
    private static final String SHA1_ABC = "a9993e364706816aba3e25717850c26c9cd0d89d";

    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fields are volatile because listener calls may arrive on other threads while the test
     * thread polls them.
     */
    static class Result implements IDownloader.IDownloaderEventListener {
        volatile String completedFile;
        volatile Integer error;
        volatile boolean started;

        @Override public void onStart(IDownloader downloader) { started = true; }
        @Override public void onProcess(IDownloader downloader, float percent, long readLen, long totalLen) { }
        @Override public void onComplete(IDownloader downloader, String file) { completedFile = file; }
        @Override public void onError(IDownloader downloader, int errorCode) { error = errorCode; }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        BS2Factory.getInstance().createUploader(app);
        // "127" + ".0.0.1:<port>" -> the mock server
        ConfigYYDomain.setBs2DownloadDomain(".0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Result download(String key) throws Exception {
        DownloaderImpl downloader = new DownloaderImpl();
        assertEquals(BS2Consts.RES.success, downloader.init("127", key));
        downloader.setToken("tok");
        Result result = new Result();
        downloader.addEventListener(result);
        // Deleting the target file first makes each download start from byte 0, which the Range
        // check below expects.
        new File(downloader.getDownloadFile()).delete();
        assertEquals(BS2Consts.RES.success, downloader.start());
        // Polls up to 100 times at 50 ms, idling the main looper each round so posted listener
        // calls run.
        for (int i = 0; i < 100 && result.completedFile == null && result.error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void downloadsAndVerifiesSha1() throws Exception {
        server.enqueue(new MockResponse().setBody("abc").setHeader("ETag", "\"" + SHA1_ABC + "\""));
        Result result = download("f1");
        assertTrue(result.started);
        assertEquals(null, result.error);
        assertEquals("abc", new String(Files.readAllBytes(new File(result.completedFile).toPath()), StandardCharsets.UTF_8));

        RecordedRequest request = server.takeRequest();
        // The key becomes the request path, the token goes in the Authorization header, and a
        // fresh download asks for the whole file with "bytes=0-".
        assertEquals("/f1", request.getPath());
        assertEquals("tok", request.getHeader("Authorization"));
        assertEquals("bytes=0-", request.getHeader("Range"));
    }

    @Test
    public void forbiddenMeansInvalidToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403));
        Result result = download("f2");
        assertEquals(Integer.valueOf(BS2Consts.RES.e_token_is_invalid), result.error);
    }

    @Test
    public void bodyWithoutContentLengthIsStillDownloaded() throws Exception {
        // A maximum chunk size of 1 sends the body as chunks without a Content-Length header, and
        // the file must still be written in full.
        server.enqueue(new MockResponse().setChunkedBody("abc", 1).setHeader("ETag", "\"" + SHA1_ABC + "\""));
        Result result = download("f3");
        assertEquals(null, result.error);
        assertEquals("abc", new String(Files.readAllBytes(new File(result.completedFile).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void poolPausesTaskThroughDownloaderState() {
        DownloaderImpl downloader = new DownloaderImpl();
        DownloadTask task = downloader.getDownloadTask();
        // A thread is attached so pauseTask has one to act on; the pause shows up in the owning
        // downloader's state as 2.
        task.setThread(new Thread());
        new DownloaderThreadPool().pauseTask(task);
        assertEquals(2, downloader.getDownloadState());
    }
}
