/*
 * Tests how WechatHandlerActMock parses a launch intent, using a stub IWeChatHandler that records
 * timeline shares, and also tests the argument check of WXAppExtendObject and the bundle handling
 * of FWechatRespMock. The intent helper puts a token, a package, a command type and the message's
 * bundle into one intent. The tests assert that command type 4 with the openapi token reaches
 * shareToTimeline and that the other cases return false and share nothing.
 */
package com.yy.mobile.host.plugin.cnf.wx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.host.plugin.cnf.IWeChatHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatHandlerActMockTest {

    /**
     * Gets each message passed to shareToTimeline. shareToFriend ignores its argument, so a friend
     * share would leave this list empty.
     */
    private final List<WXMediaMessageMock> shared = new ArrayList<>();
    private final IWeChatHandler handler = new IWeChatHandler() {
        @Override
        public void shareToFriend(Activity activity, WXMediaMessageMock mediaMessage) {
        }

        @Override
        public void shareToTimeline(Activity activity, WXMediaMessageMock mediaMessage) {
            shared.add(mediaMessage);
        }
    };

    /**
     * The message's fields go into the intent extras through BundleConverter.toBundle, beside the
     * token under "wx_token_key" and the command type under "_wxapi_command_type", so the parser
     * reads everything from one extras bundle.
     */
    private static Intent intent(String token, int type, WXMediaMessageMock message) {
        Intent intent = new Intent();
        intent.putExtra("wx_token_key", token);
        intent.putExtra("_mmessage_appPackage", "com.example.chat");
        intent.putExtra("_wxapi_command_type", type);
        intent.putExtras(WXMediaMessageMock.BundleConverter.toBundle(message));
        return intent;
    }

    @Test
    public void showMessageCommandHandsTheMessageToTimelineShare() {
        WXMediaMessageMock message = new WXMediaMessageMock();
        message.title = "t";
        message.mediaObject = new WXAppExtendObject("ext", new byte[]{1, 2});
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // The shared message is rebuilt from the bundle, so the title, extInfo and fileData are
        // compared by value and not by identity.
        assertTrue(new WechatHandlerActMock(handler).parseLaunchIntent(activity, intent("com.tencent.mm.openapi.token", 4, message)));
        assertEquals(1, shared.size());
        assertEquals("t", shared.get(0).title);
        WXAppExtendObject object = (WXAppExtendObject) shared.get(0).mediaObject;
        assertEquals("ext", object.extInfo);
        assertArrayEquals(new byte[]{1, 2}, object.fileData);
    }

    @Test
    public void otherCommandsAndWrongTokensAreRefused() {
        WechatHandlerActMock mock = new WechatHandlerActMock(handler);
        // Command type 3, a token other than the openapi one, and a null intent each return false.
        // The final check confirms that none of them reached the handler.
        assertFalse(mock.parseLaunchIntent(null, intent("com.tencent.mm.openapi.token", 3, new WXMediaMessageMock())));
        assertFalse(mock.parseLaunchIntent(null, intent("other", 4, new WXMediaMessageMock())));
        assertFalse(mock.parseLaunchIntent(null, null));
        assertTrue(shared.isEmpty());
    }

    @Test
    public void appExtendObjectNeedsSomeContent() {
        // Empty extInfo with null data fails, one character with one byte passes, and 2049
        // characters fail even with no data.
        assertFalse(new WXAppExtendObject("", (byte[]) null).checkArgs());
        assertTrue(new WXAppExtendObject("a", new byte[1]).checkArgs());
        // new char[2049] holds NUL characters, and replace turns each one into 'x', which gives a
        // 2049-character string.
        assertFalse(new WXAppExtendObject(new String(new char[2049]).replace('\0', 'x'), (byte[]) null).checkArgs());
    }

    @Test
    public void respReadsCommonFieldsFromBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("_wxapi_baseresp_errcode", -2);
        bundle.putString("_wxapi_baseresp_transaction", "tx");
        // The constructor reads the error code and transaction from the "_wxapi_baseresp_" keys of
        // the bundle.
        FWechatRespMock resp = new FWechatRespMock(bundle);
        assertEquals(-2, resp.errCode);
        assertEquals("tx", resp.transaction);
        Bundle out = new Bundle();
        resp.writeToBundle(out);
        // writeToBundle also writes command type 4 into the target bundle.
        assertEquals(4, out.getInt("_wxapi_command_type"));
    }
}
