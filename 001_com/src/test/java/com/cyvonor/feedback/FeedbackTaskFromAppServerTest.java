/*
 * Runs under Robolectric against the local test server and records each feedback sent through a
 * stub IFeedbackService placed in ServiceLocator. The order matters: the stub is registered and
 * the application context is set before FeedBackReportService.init gets the server address, and
 * setFeedbackListener runs before FeedbackHandleProxy delivers the push. The test then polls for
 * the first recorded FeedbackData and checks its task id.
 */
package com.cyvonor.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.pushext.FeedbackHandleProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import service.ServiceLocator;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;

/** The "feedbackLog" push makes the app fetch the user's log-report task from the feedback service. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTaskFromAppServerTest {

    /**
     * ServiceLocator is static, so removing the stub here keeps it from answering in other tests.
     */
    @After
    public void tearDown() {
        appserver.AppServer.stop();
        ServiceLocator.unregister(IFeedbackService.class);
    }

    @Test
    public void serverTaskIsAnsweredWithALogUpload() throws Exception {
        String base = appserver.AppServer.start();
        // A thread-safe list, because the stub may be called off the test thread while the loop
        // below reads it.
        List<FeedbackData> sent = new CopyOnWriteArrayList<>();
        ServiceLocator.register(IFeedbackService.class, new IFeedbackService() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void sendNewLogUploadFeedback(FeedbackData feedbackData) {
                sent.add(feedbackData);
            }
        });
        tv.athena.util.ContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        FeedBackReportService service = new FeedBackReportService();
        service.init(RuntimeEnvironment.getApplication(), new FeedBackConfig(false, "dreamer", 50001, "ch", "hd", base, null));
        service.setFeedbackListener(50001);
        FeedbackHandleProxy.Instance.handleMsg("feedbackLog");
        // Polls at most 300 times at 10 ms, about three seconds; if nothing arrives, get(0) fails
        // with an index error rather than a clear assertion.
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("3101", sent.get(0).taskId);
    }
}
