/*
 * Checks how SmartBoxManager handles suggestion replies and a request made before the manager is
 * ready to send. Replies are built as real packets, encoded and decoded, then wrapped, so
 * onResponse receives data that went through encoding. The listener records either the keyword
 * with the first word, or an error. FakeSmttService, installed in setUp, keeps the last outgoing
 * request, so the last test can see whether one was sent.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tbscommonbasemodule.packet.WupRequest;
import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalRsp;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalWordInfo;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Address suggestions: a "hotword" reply reaches the suggestion listener, a bad one is an error. */
@RunWith(RobolectricTestRunner.class)
public class SmartBoxManagerTest {
    private final List<String> seen = new ArrayList<>();
    private SmartBoxManager manager;
    /**
     * Holds the last request packet it was given in lastWup, or null before any.
     */
    private FakeSmttService service;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
        manager = new SmartBoxManager(RuntimeEnvironment.getApplication());
        manager.setListener(new SmartBoxManager.SuggestListener() {
            @Override
            public void onSuggestList(String keyword, ArrayList<AssociationalWordInfo> words,
                                      ArrayList<AssociationalWordInfo> bottom, int num) {
                // Records keyword:firstWord. For an empty list, nothing follows the colon.
                seen.add(keyword + ":" + (words.isEmpty() ? "" : words.get(0).sWord));
            }

            @Override
            public void onSuggestError() {
                seen.add("error");
            }
        });
    }

    /**
     * Builds a reply with a return code and an AssociationalRsp that has one suggested word. It
     * encodes and decodes the packet, then wraps the decoded one in the other WupRequest type that
     * onResponse takes.
     */
    private static com.tbscommonbasemodule.wup.WupRequest reply(int code, String keyword, String word) {
        AssociationalRsp rsp = new AssociationalRsp();
        rsp.sKeyWord = keyword;
        AssociationalWordInfo w = new AssociationalWordInfo();
        w.sWord = word;
        rsp.vAssociationalWordsList.add(w);
        WupRequest packet = new WupRequest();
        // The return code is stored under its own key, next to the response under rsp.
        packet.put("", code);
        packet.put("rsp", rsp);
        WupRequest decoded = new WupRequest();
        // Decoding the encoded bytes means onResponse sees values rebuilt from the wire form, not
        // the objects set above.
        decoded.decode(packet.encode());
        return new com.tbscommonbasemodule.wup.WupRequest(decoded);
    }

    @Test
    public void replyWithWordsIsASuccess() {
        // Code 0 with one word gives a single success that names the keyword and its first word.
        manager.onResponse(reply(0, "wea", "weather"));
        assertEquals(1, seen.size());
        assertEquals("wea:weather", seen.get(0));
    }

    @Test
    public void errorCodeOrMissingReplyIsAnError() {
        // A non-zero code is an error even though the word list is filled.
        manager.onResponse(reply(1, "wea", "weather"));
        // A null reply is reported as an error too, not thrown.
        manager.onResponse(null);
        assertEquals(2, seen.size());
        assertEquals("error", seen.get(0));
        assertEquals("error", seen.get(1));
    }

    @Test
    public void requestBeforeTheEngineIsBuiltIsSentByReset() {
        // Network state is set up only in this test, the only one that sends a request.
        Apn.init(RuntimeEnvironment.getApplication());
        manager.requestSuggest("wea", 10, 5, 0, 1);
        // Nothing has reached the service yet, so the request is being held back.
        assertNull(service.lastWup);

        // reset sends the held keyword, so lastWup is now set.
        manager.reset();
        assertNotNull("pending keyword not sent", service.lastWup);
    }
}
