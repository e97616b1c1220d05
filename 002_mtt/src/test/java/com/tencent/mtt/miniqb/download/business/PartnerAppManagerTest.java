/*
 * Sends a partner-app lookup for a download and answers it by hand: fetchPartnerApp posts a WUP
 * request that the installed service records in lastWup, the test decodes it to check server,
 * function and request key, then passes reply bytes to WUPTaskProxy.handleWUPCallback with the
 * recorded context and callback. The callback appends one string per result to results, either
 * url: with the url, or error: with file name, task url and tag, so each test can count and
 * compare outcomes.
 */
package com.tencent.mtt.miniqb.download.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.tbscommonbasemodule.packet.WupRequest;
import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.basemodule.MTT.PartnerAppReq;
import com.tencent.mtt.miniqb.basemodule.MTT.PartnerAppRsp;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The partner-app lookup for a download goes to the server over WUP and ends in a url or an error. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAppManagerTest {
    private FakeSmttService service;
    private final List<String> results = new ArrayList<>();

    /**
     * Both callbacks append to the same list, so the order of results follows the order in which
     * replies are handled.
     */
    private final PartnerAppManager.PartnerAppCallback callback = new PartnerAppManager.PartnerAppCallback() {
        @Override
        public void onPartnerAppUrl(Context ctx, String url) {
            results.add("url:" + url);
        }

        @Override
        public void onPartnerAppError(Context ctx, String fileName, DownloadTask info, String tag) {
            results.add("error:" + fileName + "," + info.url + "," + tag);
        }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
    }

    /**
     * Waits about 2 seconds at most, 200 rounds of 10 ms, for the send; lastWup is not cleared
     * because each test sends only once.
     */
    private Object[] sendAndWait(DownloadTask task) throws Exception {
        PartnerAppManager.getInstance(RuntimeEnvironment.getApplication()).fetchPartnerApp("game.apk", task, "t", callback);
        for (int i = 0; i < 200 && service.lastWup == null; i++) {
            TimeUnit.MILLISECONDS.sleep(10);
        }
        assertNotNull("request not sent", service.lastWup);
        return service.lastWup;
    }

    /**
     * Puts the return code in the empty key and a PartnerAppRsp under rsp, the reply layout both
     * tests rely on.
     */
    private static byte[] reply(int code, String pkg, String param) {
        WupRequest reply = new WupRequest();
        reply.put("", code);
        PartnerAppRsp rsp = new PartnerAppRsp();
        rsp.sPackage = pkg;
        rsp.sParam = param;
        reply.put("rsp", rsp);
        return reply.encode();
    }

    @Test
    public void serverAnswerBecomesTheGameUrl() throws Exception {
        DownloadTask task = new DownloadTask();
        task.url = "http://d.test/game.apk";
        Object[] sent = sendAndWait(task);

        WupRequest onTheWire = new WupRequest();
        onTheWire.decode((byte[]) sent[2]);
        assertEquals("appdistribution", onTheWire.getServerName());
        assertEquals("getPartnerAppInfo", onTheWire.getFuncName());
        // The request key is the task's download url.
        assertEquals("http://d.test/game.apk", ((PartnerAppReq) onTheWire.get("req")).sKey);
        // sent[3] is a Bundle whose FuncName repeats the function name.
        assertEquals("getPartnerAppInfo", ((Bundle) sent[3]).getString("FuncName"));

        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], reply(0, "p1", "c2"), true);
        assertEquals(1, results.size());
        // Package p1 and param c2 end the url as gameId=p1&ch=c2; only that suffix is checked.
        assertTrue(results.get(0), results.get(0).endsWith("gameId=p1&ch=c2"));
    }

    @Test
    public void emptyAnswerOrErrorCodeFallsBack() throws Exception {
        DownloadTask task = new DownloadTask();
        task.url = "http://d.test/x.apk";
        Object[] sent = sendAndWait(task);
        // The same recorded request is answered three times: an empty param with code 0, code -1,
        // and a failed call with no body; each must give the same error string with the file name,
        // the task url and the tag t.
        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], reply(0, "p1", ""), true);
        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], reply(-1, "p1", "c2"), true);
        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], null, false);
        assertEquals(3, results.size());
        for (String r : results) {
            assertEquals("error:game.apk,http://d.test/x.apk,t", r);
        }
    }
}
