/*
 * Calls FeedBackImpl.feedBackFile twice against the local test server and checks what reaches the
 * IFeedbackResult callbacks and the server's feedback route. The framework factory is initialized
 * first, and the log file is written into a per-test temporary folder. A complete report with one
 * log file should end in onSuccess and be stored with its message, task id and log contents keyed
 * by file name. A call with an empty appId and no log list should end in onFailure and store
 * nothing.
 */
package com.cyvonor.feedback;

import static org.junit.Assert.assertEquals;

import com.cyvonor.feedback.impl.IFeedbackResult;
import com.google.gson.JsonObject;
import com.yy.mobile.core.FrameworkDartFactoryInject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.FeedbackRoutes;

/** A feedback report with its log file reaches the feedback server, and the caller hears how it went. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadToAppServerTest {

    /**
     * The folder is created and deleted around each test, so the log path handed to the upload is
     * fresh on every run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        AppServer.stop();
    }

    @Test
    public void reportAndLogsArriveAndResultIsTold() throws Exception {
        AppServer.start();
        FrameworkDartFactoryInject.INSTANCE.init();
        File log = tmp.newFile("app.log");
        Files.write(log.toPath(), "line 1".getBytes("UTF-8"));
        // Results arrive on another thread, hence the copy-on-write list; each callback appends
        // one tagged string.
        List<String> results = new CopyOnWriteArrayList<>();
        IFeedbackResult result = new IFeedbackResult() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFailure(String reason) {
                results.add("fail " + reason);
            }

            @Override
            public void onProgress(int progress) {
            }
        };
        // The server keeps uploads across tests, so this count marks where this test's entries
        // begin; get(before) reads the first new one.
        int before = FeedbackRoutes.uploads().size();
        new FeedBackImpl().feedBackFile("dreamer", 50001L, 3101L, true, null, "#crash#hi#", new ArrayList<>(),
                "g", "c", "ch", "yy", new ArrayList<>(Collections.singletonList(log.getPath())), result, 1L, 2L);
        // Up to 300 polls of 10 ms, about three seconds.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList("ok"), results);
        JsonObject upload = FeedbackRoutes.uploads().get(before);
        assertEquals("#crash#hi#", upload.get("feedbackMsg").getAsString());
        assertEquals("3101", upload.get("taskId").getAsString());
        // The log entry is compared with a fixed encoded value, not with the plain file text.
        assertEquals("bGluZSAx", upload.getAsJsonObject("logs").get("app.log").getAsString());

        // Empty appId, task id 0 and a null log list; the expected reason says the appId or
        // message is missing.
        new FeedBackImpl().feedBackFile("", 50001L, 0L, true, null, "#crash#hi#", new ArrayList<>(),
                "g", "c", "ch", "yy", null, result, 1L, 2L);
        // Waits for a second result, because slot 0 already holds the earlier "ok".
        for (int i = 0; i < 300 && results.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals("fail no appId or message", results.get(1));
        // Only one entry was added in total, so the failed call never reached the server.
        assertEquals(before + 1, FeedbackRoutes.uploads().size());
    }
}
