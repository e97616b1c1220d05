/*
 * Checks the screen-text requests of ScreenTextImpl. First it inspects the call object built for a
 * check request without executing it. Then, with AppServer running, it sends set requests and
 * watches a registered broadcast subscriber receive pushes until it unregisters. Finally it sends
 * a request with the server stopped and expects a failure.
 */
package tv.athena.live.component.roominfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.component.roominfo.screentext.ScreenTextImpl;
import tv.athena.live.request.Call;
import tv.athena.live.request.callback.FailureBody;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.callback.SuccessBody;
import tv.athena.live.request.internal.NewCallAdapter;

@RunWith(RobolectricTestRunner.class)
public class RoomInfoRequestTest {

    @Test
    public void screenTextRequestsCarryTheirRequestNameAndResponseType() {
        ScreenTextImpl screenText = new ScreenTextImpl();
        Lpfm2ClientScreentext.CheckAvailableReq req = new Lpfm2ClientScreentext.CheckAvailableReq();

        // checkAvailable only builds the call. The test inspects it without executing it, so no
        // server is needed here.
        Call<Lpfm2ClientScreentext.CheckAvailableResp> call = screenText.checkAvailable(req);
        assertTrue(call instanceof NewCallAdapter);
        NewCallAdapter<?> adapter = (NewCallAdapter<?>) call;
        // The adapter holds the caller's request instance along with the function name, the server
        // interface name and the class used to decode the response.
        assertSame(req, adapter.getRequest());
        assertEquals("checkAvailable", adapter.getFuncName());
        assertEquals("IScreenTextRequestApi", adapter.getServerName());
        assertSame(Lpfm2ClientScreentext.CheckAvailableResp.class, adapter.getResponseClazz());

        // The TAG is read through the Kotlin companion object.
        assertEquals("RoomInfo-ScreenTextImpl", ScreenTextImpl.Companion.getTAG());
    }

    @Test
    public void screenTextIsSetThroughTheSignallingServerAndPushedToSubscribers() throws Exception {
        // stop sits in the finally block, so a failed assertion cannot leave the server running.
        AppServer.start();
        try {
            ScreenTextImpl screenText = new ScreenTextImpl();
            BlockingQueue<Object> pushes = new LinkedBlockingQueue<>();
            // Each push's payload goes into a queue. The returned key is what unregister needs.
            String key = screenText.registerScreenTextBroadcast(body -> pushes.add(body.getRsp()));

            Object answer = setScreenText(screenText);
            assertTrue(answer instanceof Lpfm2ClientScreentext.SetScreenTextResp);
            // The set request also produces a ScreenTextBroadcast push to the registered
            // subscriber, expected within five seconds.
            assertTrue(pushes.poll(5, TimeUnit.SECONDS) instanceof Lpfm2ClientScreentext.ScreenTextBroadcast);

            screenText.unRegisterScreenTextBroadcast(key);
            // After unregistering, the request still succeeds, but the short 200 ms poll must find
            // no push.
            assertTrue(setScreenText(screenText) instanceof Lpfm2ClientScreentext.SetScreenTextResp);
            assertNull(pushes.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            AppServer.stop();
        }
        // With no signalling channel the request fails.
        assertEquals(-1, ((FailureBody) setScreenText(new ScreenTextImpl())).getCode());
    }

    /**
     * Sends a set request and waits up to five seconds for the outcome. It returns the response on
     * success, the FailureBody itself on failure, or null on timeout, so callers tell the cases
     * apart by type.
     */
    private static Object setScreenText(ScreenTextImpl screenText) throws InterruptedException {
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        screenText.setScreenText(new Lpfm2ClientScreentext.SetScreenTextReq(),
                new PbCallback<Lpfm2ClientScreentext.SetScreenTextResp>() {
                    @Override
                    public void onSuccess(SuccessBody<Lpfm2ClientScreentext.SetScreenTextResp> body) {
                        answers.add(body.getRsp());
                    }

                    @Override
                    public void onFailure(FailureBody body) {
                        answers.add(body);
                    }
                });
        return answers.poll(5, TimeUnit.SECONDS);
    }
}
