/*
 * Checks both halves of the WUP round trip against the packet library's WupRequest: a WUPRequest
 * is encoded with getPostDataFromWUPRequest and decoded again to compare id, server, function and
 * parameters, and encoded replies are passed to WUPTaskProxy.handleWUPCallback or decode to see
 * what reaches an IWUPRequestCallBack. Recorder keeps every callback in order so tests can count
 * successes and failures. serverReply builds the reply bytes that the reply tests share.
 */
package com.tencent.mtt.miniqb.basemodule.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tbscommonbasemodule.packet.WupRequest;
import com.tencent.mtt.miniqb.basemodule.MTT.WordLabel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A WUP request is encoded for the core, and the reply comes back decoded to its caller. */
@RunWith(RobolectricTestRunner.class)
public class WUPTaskProxyTest {

    /**
     * Stores each success as a two-element array of request then response, so tests read index 0
     * for the request and index 1 for the response.
     */
    static class Recorder implements IWUPRequestCallBack {
        final List<Object[]> successes = new ArrayList<>();
        final List<WUPRequest> failures = new ArrayList<>();

        @Override
        public void onWUPTaskSuccess(WUPRequest request, WUPResponse response) {
            successes.add(new Object[]{request, response});
        }

        @Override
        public void onWUPTaskFail(WUPRequest request) {
            failures.add(request);
        }
    }

    private static byte[] serverReply(int returnCode) {
        WupRequest reply = new WupRequest();
        reply.setServerName("hotword");
        reply.setFuncName("getLabel");
        reply.put("", returnCode);
        // The values 0xFF0000L and 3 are read back as uiRGB and uiRGBNum in
        // replyReachesTheCallbackDecoded.
        reply.put("rsp", new WordLabel("hot", 0xFF0000L, 3));
        return reply.encode();
    }

    @Test
    public void requestParametersSurviveEncoding() {
        WUPRequest request = new WUPRequest("hotword", "getLabel");
        request.put("req", new WordLabel("q", 1L, 2));
        request.put("extra", new WordLabel("x", 0L, 9));
        // The argument 5 becomes the request id that the decoded packet must report.
        byte[] post = request.getPostDataFromWUPRequest(5);

        WupRequest onTheWire = new WupRequest();
        onTheWire.decode(post);
        assertEquals(5, onTheWire.getRequestId());
        assertEquals("hotword", onTheWire.getServerName());
        assertEquals("getLabel", onTheWire.getFuncName());
        assertEquals(9, ((WordLabel) onTheWire.get("extra")).uiRGBNum);
        WordLabel label = (WordLabel) onTheWire.get("req");
        assertEquals("q", label.sLabel);
        assertEquals(2, label.uiRGBNum);
    }

    @Test
    public void replyReachesTheCallbackDecoded() {
        Recorder cb = new Recorder();
        WUPRequest request = new WUPRequest("hotword", "getLabel", cb);
        // The request object is passed as the context, which is why it comes back as the first
        // callback argument, checked with assertSame.
        WUPTaskProxy.handleWUPCallback(request, cb, serverReply(0), true);

        assertEquals(1, cb.successes.size());
        assertSame(request, cb.successes.get(0)[0]);
        WUPResponse response = (WUPResponse) cb.successes.get(0)[1];
        assertEquals(Integer.valueOf(0), response.getReturnCode());
        WordLabel label = (WordLabel) response.get("rsp");
        assertEquals("hot", label.sLabel);
        assertEquals(0xFF0000L, label.uiRGB);
        assertEquals(3, label.uiRGBNum);
    }

    @Test
    public void failedOrEmptyReplyIsReportedAsFailure() {
        Recorder cb = new Recorder();
        WUPRequest request = new WUPRequest("hotword", "getLabel", cb);
        // A valid reply with a false flag and a null body with a true flag both count as failure,
        // so two calls give two failures and no success.
        WUPTaskProxy.handleWUPCallback(request, cb, serverReply(0), false);
        WUPTaskProxy.handleWUPCallback(request, cb, null, true);
        assertEquals(2, cb.failures.size());
        assertEquals(0, cb.successes.size());
        // Four bytes or fewer hold no reply.
        assertNull(WUPTaskProxy.decode(new byte[4], request));
    }

    @Test
    public void replyCutShortDecodesToNothing() {
        byte[] reply = serverReply(0);
        // Dropping the last 3 bytes leaves a truncated packet; decode returns null rather than a
        // partial response.
        byte[] cut = java.util.Arrays.copyOf(reply, reply.length - 3);
        assertNull(WUPTaskProxy.decode(cut, new WUPRequest("hotword", "getLabel")));
    }

    @Test
    public void serverReturnCodeIsKeptWithAClassLoader() {
        WUPRequest request = new WUPRequest("hotword", "getLabel");
        // With a class loader set, decode still reports the server's return code, here -2.
        request.setClassLoader(getClass().getClassLoader());
        assertEquals(Integer.valueOf(-2), WUPTaskProxy.decode(serverReply(-2), request).getReturnCode());
    }

    @Test
    public void replyForAnotherContextStillReachesTheCallback() {
        Recorder cb = new Recorder();
        // A context that is not a WUPRequest still gets the decoded response, with null passed in
        // place of the request.
        WUPTaskProxy.handleWUPCallback("not a request", cb, serverReply(0), true);
        assertEquals(1, cb.successes.size());
        assertNull(cb.successes.get(0)[0]);
        assertNotNull(cb.successes.get(0)[1]);
    }
}
