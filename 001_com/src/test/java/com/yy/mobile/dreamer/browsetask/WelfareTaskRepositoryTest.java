/*
 * Points WelfareTaskRepository at a MockWebServer by swapping the test host in BizParamHolder and
 * setting Env to Test. It then checks the requests the repository sends and how it reads the
 * answer. The start call is a GET to startCountDownTask with taskId and taskType in the query, and
 * the progress report adds seconds. remainSecond is taskGoal minus taskProgress, so the canned
 * goal of 30 and progress of 12 give 18.
 */
package com.yy.mobile.dreamer.browsetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.core.consts.Env;
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareTaskRepositoryTest {

    private final MockWebServer server = new MockWebServer();
    private String oldHost;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The previous host is saved so that tearDown can restore it for other tests.
        oldHost = BizParamHolder.getTestHost();
        // The trailing slash is stripped so that paths joined onto the host do not get a double
        // slash.
        BizParamHolder.setTestHost(server.url("/").toString().replaceAll("/$", ""));
        // Env is switched to Test so that the requests use the test host set above; tearDown
        // returns it to Product.
        Env.instance().setUriSetting(Env.UriSetting.Test);
    }

    @After
    public void tearDown() throws Exception {
        Env.instance().setUriSetting(Env.UriSetting.Product);
        BizParamHolder.setTestHost(oldHost);
        server.shutdown();
    }

    @Test
    public void countdownStartAndProgressReachTheWelfareServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"\",\"data\":{\"serverTime\":1,"
                + "\"taskType\":1,\"taskGoal\":30,\"taskProgress\":12,\"bgImg\":\"\"}}"));
        AtomicReference<WelfareTaskProgressReps> answer = new AtomicReference<>();
        WelfareTaskRepository.startCountDownTask2(7, 1).subscribe(answer::set);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/web/welfaretask/internal/startCountDownTask?taskId=7&taskType=1", request.getPath());
        // The answer may arrive through the main looper, so the loop sleeps and idles it up to 50
        // times, about one second in all, until the subscriber has run.
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        assertEquals(18, answer.get().getData().remainSecond());

        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        // Both callbacks are empty because only the request path is checked here, not the parsed
        // answer.
        WelfareTaskRepository.reportCountDownProgress2(7, 1, 15).subscribe(r -> { }, e -> { });
        assertEquals("/web/welfaretask/internal/reportCountDownProgress?taskId=7&taskType=1&seconds=15",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
