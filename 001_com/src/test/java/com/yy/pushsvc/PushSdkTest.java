/*
 * Exercises several parts of the push service under Robolectric. PushDBHelper stores key/value
 * strings, checks for duplicates and history, and keeps delayed messages. The click activity and a
 * vendor receiver rebroadcast a clicked notification to the app's receiver action. Token callbacks
 * add a channel prefix and record a register state, and a token upload is retried when the app
 * returns to the foreground. A few small helpers are checked last. Singletons such as
 * PushDBHelper, YYPushCallBackManager and PushTokenStateCheck are shared across tests, so each
 * test sets up what it reads.
 */
package com.yy.pushsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.yy.pushsvc.impl.PushHonorActivity;
import com.yy.pushsvc.msg.PushMessage;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;
import com.yy.pushsvc.report.PushTokenBindHdid;
import com.yy.pushsvc.report.PushTokenStateCheck;
import com.yy.pushsvc.services.PushHonorMsgService;
import com.yy.pushsvc.thirdparty.ThirdPartyPushType;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {

    /**
     * The Robolectric application, used as the context and for inspecting sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dbKeepsStringsHistoryAndDelayedMessages() {
        PushDBHelper db = PushDBHelper.getInstance(app);
        // the tables are created on the push pool after the first open
        db.getWritableDatabase();
        // Waits up to 100 tries of 20 ms each, about 2 s, for the push_msg table, since the tables
        // are created on another thread.
        for (int i = 0; i < 100 && !db.isTableExist(db.getReadableDatabase(), "push_msg"); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        db.addOrUpdateStrKey2StrVal("k", "v");
        assertEquals("v", db.getStrVal("k"));

        // Before it is recorded, message 5 is neither a duplicate nor invalid.
        assertFalse(db.isReduplicateMsg(5L));
        assertTrue(db.checkMsgValidity(5L));
        PushMessage message = new PushMessage();
        message.msgID = 5L;
        message.msgBody = "b".getBytes();
        // Recording stores the message id, after which it counts as a duplicate and fails the
        // validity check.
        assertTrue(db.recordMsg(message, false));
        assertTrue(db.isReduplicateMsg(5L));
        assertFalse(db.checkMsgValidity(5L));
        assertTrue(db.savePushMsgToHistory(5L));

        // The second constructor argument is read back as msgid and the third as payload.
        assertTrue(db.savePushDelayMsgToDB(new PushDBHelper.PushDelayMsg(6L, 7L, "p", 100L, 1, 2)));
        PushDBHelper.PushDelayMsg msg = db.getPushDelayMsg();
        assertNotNull(msg);
        assertEquals(7L, msg.msgid);
        assertEquals("p", msg.payload);
        // The delayed message can be deleted after being read.
        assertTrue(db.delPushDelayMsgFromDB());
    }

    @Test
    public void honorClickIsDispatchedToTheAppReceiver() {
        Intent intent = new Intent(app, PushHonorActivity.class);
        intent.putExtra("msgid", "5");
        intent.putExtra("pushid", "6");
        // The extras are strings, and the payload is Base64 text that comes out as raw bytes in
        // the broadcast.
        intent.putExtra("body", Base64.encodeToString("p".getBytes(), Base64.DEFAULT));
        ActivityController<PushHonorActivity> controller = Robolectric.buildActivity(PushHonorActivity.class, intent).create();
        Activity activity = controller.get();
        // The activity has finished by the end of create.
        assertTrue(activity.isFinishing());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        // The broadcast action is this app's key string as computed by CommonHelper.
        assertEquals(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(app)), last.getAction());
        assertEquals("ClickedNotificationMsgID", last.getStringExtra(YYPushMsgReceiver.KEY_EVENT_TYPE));
        // The string extras msgid and pushid arrive as long extras.
        assertEquals(5L, last.getLongExtra("MsgID", 0));
        assertEquals(6L, last.getLongExtra("PushID", 0));
        assertEquals("HONOR", last.getStringExtra("ChannelType"));
        assertEquals("p", new String(last.getByteArrayExtra("payload")));
    }

    @Test
    public void honorTokenGoesToCallbackWithPrefix() {
        final String[] got = new String[1];
        // The PushMgr singleton's context is set directly so token handling has an application to
        // work with.
        PushMgr.getInstace().mContext = app;
        YYPushCallBackManager.getInstance().setPushTokenCallBack(new YYPush.IYYPushTokenCallback() {
            @Override
            public void onSuccess(String token) {
                got[0] = token;
            }

            @Override
            public void onFailed(com.yy.pushsvc.receiver.YYPushKitErrorCodes errCode) {
            }
        });
        PushHonorMsgService service = Robolectric.setupService(PushHonorMsgService.class);
        service.onNewToken("abc");
        // The raw token reaches the callback with its channel prefix added.
        assertEquals("honor:abc", got[0]);
        assertTrue(PushTokenStateCheck.getInstance().getRegisterTokenState("HONOR").success);

        service.onNewToken("");
        // An empty token is recorded as a failed register with code 401.
        assertEquals("401", PushTokenStateCheck.getInstance().getRegisterTokenState("HONOR").code);
    }

    @Test
    public void meizuTokenAndClickAreDispatched() {
        final String[] got = new String[1];
        YYPushCallBackManager.getInstance().setPushTokenCallBack(new YYPush.IYYPushTokenCallback() {
            @Override
            public void onSuccess(String token) {
                got[0] = token;
            }

            @Override
            public void onFailed(com.yy.pushsvc.receiver.YYPushKitErrorCodes errCode) {
            }
        });
        com.yy.pushsvc.thirdparty.PushMeizuPushReceiver receiver = new com.yy.pushsvc.thirdparty.PushMeizuPushReceiver();
        com.meizu.cloud.pushsdk.platform.message.RegisterStatus status = new com.meizu.cloud.pushsdk.platform.message.RegisterStatus();
        status.setPushId("mz1");
        receiver.onRegisterStatus(app, status);
        // The push id from the register status reaches the callback with this channel's prefix,
        // and state code 900 is recorded.
        assertEquals("meizu:mz1", got[0]);
        assertEquals("900", PushTokenStateCheck.getInstance().getRegisterTokenState("Meizu").stateCode);

        com.meizu.cloud.pushsdk.handler.MzPushMessage message = new com.meizu.cloud.pushsdk.handler.MzPushMessage();
        // The custom content is JSON whose numeric msgid and pushid and string payload become the
        // click broadcast's extras.
        message.setSelfDefineContentString("{\"msgid\":9,\"pushid\":8,\"payload\":\"q\"}");
        receiver.onNotificationClicked(app, message);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("ClickedNotificationMsgID", last.getStringExtra(YYPushMsgReceiver.KEY_EVENT_TYPE));
        assertEquals(9L, last.getLongExtra("MsgID", 0));
        assertEquals("Meizu", last.getStringExtra("ChannelType"));
        assertEquals("q", new String(last.getByteArrayExtra("payload")));
    }

    @Test
    public void foregroundReturnRetriesTokenUpload() throws Exception {
        // The application's start registered the shared observer already, and activities of earlier tests moved
        // its count: start from a fresh one.
        ActLifecycleObserver.unregister(app);
        // Clears the private static callbacks field so that register builds a new observer instead
        // of reusing the old one.
        java.lang.reflect.Field shared = ActLifecycleObserver.class.getDeclaredField("activityLifecycleCallbacks");
        shared.setAccessible(true);
        shared.set(null, null);
        ActLifecycleObserver.register(app);
        int before = PushTokenBindHdid.getInstance().getUploadAttempts();
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).create().start();
        // The first start is not a return to the foreground, so no upload is attempted.
        assertEquals(before, PushTokenBindHdid.getInstance().getUploadAttempts());
        c.stop();
        c.start();
        // Stopping and starting again counts as coming back, which adds exactly one upload
        // attempt.
        assertEquals(before + 1, PushTokenBindHdid.getInstance().getUploadAttempts());
        // Unregistered again so the observer does not count activities from other tests.
        ActLifecycleObserver.unregister(app);
    }

    @Test
    public void helpers() {
        ShadowBuild.setManufacturer("HONOR");
        // The support type follows the build's manufacturer string.
        assertEquals("HONOR", AppPackageUtil.getSysSupportType(app));
        // 2147483647 + 5 exceeds the int range, and the id comes back as 5.
        assertEquals(5, NotificationUtil.createNotificationId(Integer.MAX_VALUE + 5L));
        assertEquals(ThirdPartyPushType.PUSH_TYPE_HONOR, ThirdPartyPushType.channelToMask("HONOR"));
        // An unknown channel name maps to -1.
        assertEquals(-1, ThirdPartyPushType.channelToMask("nope"));
    }
}
