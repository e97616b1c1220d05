/*
 * Robolectric tests of the feedback report service and of the protocol processor it relies on.
 * initService registers a fake IFeedbackService that collects every FeedbackData into the shared
 * list, and gives the config a server lookup that answers taskOnServer for uid 5 and 0 for any
 * other uid. The push tests send messages through FeedbackHandleProxy and then poll, because the
 * work runs off the test thread. The last test registers a fake IProtoMgr and checks that
 * subscriptions are not repeated and that service data reaches only the matching type.
 */
package com.cyvonor.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratevik.api.IProtoMgr;
import com.bratevik.api.base.ProtoReq;
import com.bratevik.api.mobile.YYHandler;
import com.bratevik.api.svc.SvcEvent;
import com.bratevik.api.svc.SvcRequest;
import com.cyvonor.feedback.impl.IFeedbackResult;
import com.cyvonor.feedback.yyp.BasicYYHandlerMgr;
import com.cyvonor.feedback.yyp.FeedBackProtocolProcessor;
import com.cyvonor.feedback.yyp.OnDateReceiveListener;
import com.yy.pushext.FeedbackHandleProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.ServiceLocator;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;

@RunWith(RobolectricTestRunner.class)
public class FeedBackReportServiceTest {

    private final List<FeedbackData> sent = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        ServiceLocator.unregister(IFeedbackService.class);
        ServiceLocator.unregister(IProtoMgr.class);
    }

    /**
     * Polls up to 300 times, 10 ms apart, so it waits about three seconds at most before failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private FeedBackReportService initService(long taskOnServer) {
        ServiceLocator.register(IFeedbackService.class, new IFeedbackService() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void sendNewLogUploadFeedback(FeedbackData feedbackData) {
                sent.add(feedbackData);
            }
        });
        // The service is given the application context through ContextHolder before init runs.
        tv.athena.util.ContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        FeedBackReportService service = new FeedBackReportService();
        service.init(RuntimeEnvironment.getApplication(), new FeedBackConfig(false, "app", 1, "ch", "hd", null,
                (config, uid) -> uid == 5 ? taskOnServer : 0));
        return service;
    }

    private static final IFeedbackResult NO_RESULT = new IFeedbackResult() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String reason) {
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    @Test
    public void feedbackIsPackedAndSentWithItsTask() {
        // The second argument, 2, is what the test expects to see as taskId "2". The one listed
        // path does not exist, so the file list must come out empty.
        initService(0).feedBackFile(1, 2, "crash", "hi", "2024-01-01", new ArrayList<>(), "g", "c", "m", "y",
                new ArrayList<>(Collections.singletonList("/nope")), 0, 0, NO_RESULT);
        FeedbackData data = sent.get(0);
        assertEquals("app", data.appId);
        // Each of the three strings passed in is prefixed with '#' and joined in order.
        assertEquals("#crash#hi#2024-01-01", data.feedbackMsg);
        assertEquals("2", data.taskId);
        assertTrue(data.externPathList.isEmpty());
    }

    @Test
    public void pushMessageFetchesTheServerTaskAndUploadsTheLogs() throws Exception {
        FeedBackReportService service = initService(9);
        service.setFeedbackListener(5);
        // This message is expected to be ignored; only the "feedbackLog" message should start the
        // fetch.
        FeedbackHandleProxy.Instance.handleMsg("other");
        FeedbackHandleProxy.Instance.handleMsg("feedbackLog");
        await(() -> !sent.isEmpty());
        assertEquals("9", sent.get(0).taskId);
        // Exactly one send shows that the "other" message triggered nothing.
        assertEquals(1, sent.size());
    }

    @Test
    public void noTaskOnTheServerSendsNothing() throws Exception {
        // The lookup answers 0 for uid 6, so no upload should happen; the sleep gives any
        // background work time to show up.
        initService(9).getServerReportTask(6);
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void serviceDataReachesOnlyTheSubscribedType() throws Exception {
        List<int[]> subscribed = new CopyOnWriteArrayList<>();
        // ServiceLocator receives a lambda that creates the fake Svc. sendRequest records the
        // svcTypes of each subscribe request, which the cast assumes is the only request type
        // sent.
        ServiceLocator.register(IProtoMgr.class, () -> new IProtoMgr.Svc() {
            @Override
            public void watch(YYHandler.Manager handlerManager) {
            }

            @Override
            public int sendRequest(ProtoReq request) {
                subscribed.add(((SvcRequest.SvcSubscribeReq) request).svcTypes);
                return 0;
            }
        });
        List<byte[]> got = new CopyOnWriteArrayList<>();
        OnDateReceiveListener listener = new OnDateReceiveListener() {
            @Override
            public int getServiceAppId() {
                return 7;
            }

            @Override
            public void onDateReceive(int svcType, byte[] data) {
                got.add(data);
            }
        };
        FeedBackProtocolProcessor.INSTANCE.subscribe(listener);
        // The same listener is subscribed twice, and only one subscribe request is expected.
        FeedBackProtocolProcessor.INSTANCE.subscribe(listener);
        await(() -> subscribed.size() == 1);
        // Type 8 does not match the listener's service app id, 7, so this data must not be
        // delivered.
        BasicYYHandlerMgr.getInstance().getSdkHandlerManager().notify(1, new SvcEvent.ETSvcData(8, new byte[]{2}));
        BasicYYHandlerMgr.getInstance().getSdkHandlerManager().notify(1, new SvcEvent.ETSvcData(7, new byte[]{1}));
        await(() -> got.size() == 1);
        // The extra wait lets a late duplicate subscription or delivery show up before the counts
        // are checked.
        Thread.sleep(100);
        assertEquals(1, subscribed.size());
        // The subscribed types are the listener's getServiceAppId value alone.
        assertArrayEquals(new int[]{7}, subscribed.get(0));
        assertEquals(1, got.size());
        assertArrayEquals(new byte[]{1}, got.get(0));
    }
}
