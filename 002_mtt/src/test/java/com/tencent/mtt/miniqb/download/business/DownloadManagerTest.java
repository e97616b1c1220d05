/*
 * Runs real downloads through the DownloadManager singleton against local HTTP servers: each test
 * registers a DownloadTaskListener for the url key, builds a DownloadInfo with url and saveDir,
 * calls startTask and waits on latches that the listener callbacks count down. The first test
 * checks the saved APK, the install intent and the media-scan broadcast; the second holds the
 * server partway through the body to cancel and resume a task, then compares the file byte for
 * byte. MidPageController.appContext is set before each test and cleared after, and the app server
 * is stopped in tearDown.
 */
package com.tencent.mtt.miniqb.download.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.download.http.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The download manager queues a page's download, saves the file and hands an APK on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set for every test and cleared in tearDown, so no test sees a context left by another.
        MidPageController.appContext = app;
    }

    @After
    public void tearDown() {
        // Called after every test, including those that never started the server.
        appserver.AppServer.stop();
        MidPageController.appContext = null;
    }

    @Test
    public void startedApkIsSavedThenOfferedToTheInstallerAndScanned() throws Exception {
        // start() returns the server's base address; the file name app-2.1.0.apk is the name the
        // test then looks for on disk and in the provider uri.
        String url = appserver.AppServer.start() + "/files/app-2.1.0.apk";
        final CountDownLatch finished = new CountDownLatch(1);
        DownloadManager.getInstance().addListenerForKey(url, new DownloadTaskListener() {
            // The test treats onTaskCreated as the finish signal and counts the latch down there.
            public void onTaskCreated(DownloadEvent e) { finished.countDown(); }
            public void onTaskFailed(DownloadEvent e) { }
            public void onTaskProgress(DownloadEvent e) { }
            public void onTaskPaused(DownloadEvent e) { }
            public void onTaskResumed(DownloadEvent e) { }
            public void onTaskRemoved(DownloadEvent e) { }
        });
        // The public Downloads folder lies under the external storage root, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // This test's storage root is new; FileProvider keeps the roots it read before.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        info.saveDir = downloads.getPath();

        DownloadTask task = DownloadManager.getInstance().startTask(info);

        assertNotNull(task);
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        // The task must be in state 3 once the latch has fired; the resume test expects the same
        // value at its end, and state 6 after a pause.
        assertEquals(3, task.getState());
        assertTrue(new File(downloads, "app-2.1.0.apk").isFile());
        // findFinishedTask looks the task up by url and must return the same object startTask
        // returned.
        assertEquals(task, DownloadManager.getInstance().findFinishedTask(url));
        // getNextStartedActivity takes the first activity start recorded on the application, which
        // must carry the APK MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // It goes out through the host's file provider.
        assertEquals("content://com.yy.dreamer.updateFileProvider/download/app-2.1.0.apk",
                install.getData().toString());
        // Passes if any broadcast is a media-scanner request whose path ends with the saved file
        // name.
        boolean scanned = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                    && i.getData().getPath().endsWith("app-2.1.0.apk");
        }
        assertTrue(scanned);
        // Drains callbacks still queued on the main looper before the next test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stoppedDownloadIsPausedThenResumedToTheWholeFile() throws Exception {
        // A 64 KiB body where byte i holds i mod 256, so a gap, repeat or shift in the saved file
        // fails the final comparison.
        final byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        final CountDownLatch firstPartSent = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        final int[] requests = {0};
        // Only the first request stops after 1024 bytes and waits up to 10 seconds on release;
        // later requests send the whole body without waiting, and write errors on a closed
        // connection are ignored.
        server.createContext("/big.bin", exchange -> {
            boolean first = requests[0]++ == 0;
            exchange.sendResponseHeaders(200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, 1024);
                out.flush();
                if (first) {
                    firstPartSent.countDown();
                    release.await(10, TimeUnit.SECONDS);
                }
                out.write(body, 1024, body.length - 1024);
            } catch (Exception ignored) {
            }
        });
        // A cached pool lets the resumed request be served while the first handler may still be
        // waiting on release.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/big.bin";
            final CountDownLatch paused = new CountDownLatch(1);
            final CountDownLatch finished = new CountDownLatch(1);
            DownloadManager.getInstance().addListenerForKey(url, new DownloadTaskListener() {
                public void onTaskCreated(DownloadEvent e) { finished.countDown(); }
                public void onTaskFailed(DownloadEvent e) { }
                public void onTaskProgress(DownloadEvent e) { }
                public void onTaskPaused(DownloadEvent e) { paused.countDown(); }
                public void onTaskResumed(DownloadEvent e) { }
                public void onTaskRemoved(DownloadEvent e) { }
            });
            DownloadInfo info = new DownloadInfo();
            info.url = url;
            info.saveDir = tmp.getRoot().getPath();
            DownloadTask task = DownloadManager.getInstance().startTask(info);
            assertTrue(firstPartSent.await(10, TimeUnit.SECONDS));

            // The task is cancelled while the server holds the first response after 1024 bytes;
            // counting release down then frees that handler.
            DownloadManager.getInstance().cancelTask(task.getTaskId());
            release.countDown();

            assertTrue(paused.await(10, TimeUnit.SECONDS));
            // After cancelTask the test expects onTaskPaused to fire and the task to be in state
            // 6.
            assertEquals(6, task.getState());
            // Resuming leads to a second request that the server answers in full, and the saved
            // big.bin must equal body exactly.
            DownloadManager.getInstance().resumeTask(task.getTaskId());
            assertTrue(finished.await(20, TimeUnit.SECONDS));
            assertEquals(3, task.getState());
            assertTrue(java.util.Arrays.equals(body,
                    java.nio.file.Files.readAllBytes(new File(tmp.getRoot(), "big.bin").toPath())));
        } finally {
            // stop(0) closes the server without waiting, and the finally block runs it even when
            // an assertion failed.
            server.stop(0);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void requestWithoutUrlStartsNothing() {
        // A DownloadInfo with no url gives null instead of a task.
        assertNull(DownloadManager.getInstance().startTask(new DownloadInfo()));
        ShadowLooper.idleMainLooper();
    }
}
