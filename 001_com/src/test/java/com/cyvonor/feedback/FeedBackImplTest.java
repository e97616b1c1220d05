/*
 * Robolectric test of FeedBackImpl.feedBackFile against a fake IFeedbackService registered in
 * ServiceLocator. It expects one FeedbackData to be handed on, holding only files that exist and a
 * taskId taken from the long arguments. It also expects the listener in that data to pass progress
 * and completion back to the caller's IFeedbackResult.
 */
package com.cyvonor.feedback;

import static org.junit.Assert.assertEquals;

import com.cyvonor.feedback.impl.IFeedbackResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.ServiceLocator;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;

@RunWith(RobolectricTestRunner.class)
public class FeedBackImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Unregistering keeps the fake service from leaking into other tests that use
        // ServiceLocator.
        ServiceLocator.unregister(IFeedbackService.class);
    }

    @Test
    public void sendsOnlyExistingFilesAndPassesUploadStatusBack() throws Exception {
        List<FeedbackData> sent = new ArrayList<>();
        ServiceLocator.register(IFeedbackService.class, new IFeedbackService() {
            @Override
            public void init(android.app.Application application) {
            }

            @Override
            public void sendNewLogUploadFeedback(FeedbackData feedbackData) {
                sent.add(feedbackData);
            }
        });
        File log = tmp.newFile("a.log");
        // This path is never created, so it tests the filter.
        String missing = new File(tmp.getRoot(), "gone.log").getPath();
        List<String> results = new ArrayList<>();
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
                results.add("p" + progress);
            }
        };

        // The third argument, 9L, is what the test expects to see as taskId "9".
        new FeedBackImpl().feedBackFile("app", 5L, 9L, true, null, "msg", new ArrayList<>(),
                "g", "c", "ch", "yy", new ArrayList<>(Arrays.asList(log.getPath(), missing)), result, 1L, 2L);

        assertEquals(1, sent.size());
        FeedbackData data = sent.get(0);
        // The missing path is dropped and the existing one arrives as a File.
        assertEquals(Arrays.asList(log), data.externPathList);
        assertEquals("9", data.taskId);
        // Progress 50 and completion are expected to reach the result as "p50" and then "ok", in
        // that order, with no failure.
        data.feedbackStatusListener.onProgressChange(50);
        data.feedbackStatusListener.onComplete();
        assertEquals(Arrays.asList("p50", "ok"), results);
    }
}
