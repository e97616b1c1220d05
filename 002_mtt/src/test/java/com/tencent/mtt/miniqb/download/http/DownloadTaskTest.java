package com.tencent.mtt.miniqb.download.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.download.engine.database.TaskStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A saved task fetches its file from the local server and reports the end. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // a download manager made by an earlier test hears every task and needs the app
        MidPageController.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        appserver.AppServer.stop();
        MidPageController.appContext = null;
    }

    private DownloadTask download(String url) throws Exception {
        final DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), -1, url, null,
                0L, 0L, null, true, 0, false, false);
        task.setSavePath(tmp.getRoot().getPath(), false);
        final CountDownLatch ended = new CountDownLatch(1);
        HttpDownloadRegistry.getInstance().registerListener(new DownloadTaskListener() {
            public void onTaskCreated(DownloadEvent e) { if (e == task) ended.countDown(); }
            public void onTaskFailed(DownloadEvent e) { if (e == task) ended.countDown(); }
            public void onTaskProgress(DownloadEvent e) { }
            public void onTaskPaused(DownloadEvent e) { }
            public void onTaskResumed(DownloadEvent e) { }
            public void onTaskRemoved(DownloadEvent e) { }
        });
        TaskStore.saveTask(task);
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        return task;
    }

    @Test
    public void savedTaskWritesTheServedFile() throws Exception {
        String base = appserver.AppServer.start();
        DownloadTask task = download(base + "/files/app-2.1.0.apk");

        assertEquals(3, task.getState());
        assertFalse(task.isRunning());
        File file = new File(tmp.getRoot(), "app-2.1.0.apk");
        assertEquals("PK\u0003\u0004 release 2.1.0", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(file.length(), task.getTotalSize());
        assertEquals(task, TaskStore.findByUrl(base + "/files/app-2.1.0.apk"));
    }

    @Test
    public void missingFileFailsAfterTheRetryWithoutRange() throws Exception {
        String base = appserver.AppServer.start();
        DownloadTask task = download(base + "/files/none.bin");

        assertEquals(5, task.getState());
        assertFalse(new File(tmp.getRoot(), "none.bin").exists());
    }

    /** A server on loopback answering every request through the given handler. */
    private static com.sun.net.httpserver.HttpServer serve(com.sun.net.httpserver.HttpHandler handler) throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private static String base(com.sun.net.httpserver.HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void downloadsCutOffMidBodyLeaveBuffersForTheNext() throws Exception {
        com.tbscommonbasemodule.tencent.common.http.Apn.init(RuntimeEnvironment.getApplication());
        // one chunk of the body, then the connection closes before the chunk that ends it
        com.sun.net.httpserver.HttpServer server = serve(exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("hello".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            throw new java.io.IOException("cut off");
        });
        try {
            // more downloads than the pool has buffers
            for (int i = 0; i < 17; i++) {
                assertEquals(5, download(base(server) + "/cut" + i + ".bin").getState());
            }
        } finally {
            server.stop(0);
        }
        DownloadTask task = download(appserver.AppServer.start() + "/files/app-2.1.0.apk");

        assertEquals(3, task.getState());
    }

    @Test
    public void redirectWithoutLocationFails() throws Exception {
        com.sun.net.httpserver.HttpServer server = serve(exchange -> {
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        try {
            DownloadTask task = download(base(server) + "/moved.bin");

            assertEquals(5, task.getState());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void urlWithSpaceKeepsItsQuery() throws Exception {
        final byte[] body = "data".getBytes(StandardCharsets.UTF_8);
        com.sun.net.httpserver.HttpServer server = serve(exchange -> {
            boolean right = "/a%20b.bin".equals(exchange.getRequestURI().getRawPath())
                    && "v=1".equals(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(right ? 200 : 404, right ? body.length : -1);
            if (right) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        try {
            DownloadTask task = download(base(server) + "/a b.bin?v=1");

            assertEquals(3, task.getState());
        } finally {
            server.stop(0);
        }
    }
}
