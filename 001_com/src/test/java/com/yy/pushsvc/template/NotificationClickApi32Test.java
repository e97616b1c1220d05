/*
 * Runs NotificationClickApi32 under Robolectric with a JSON skiplink extra and checks three
 * effects. The activity finishes at once, the notification named by notificationId is cancelled,
 * and a click broadcast carrying the message and push ids is sent. The broadcast is polled for
 * because it is not yet there when create() returns.
 */
package com.yy.pushsvc.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.receiver.YYPushMsgReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickApi32Test {

    @Test
    public void clickCancelsOwnNotificationAndDispatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications on this API level need an existing channel; tag "Default" and id 3 are the
        // pair the activity is expected to cancel, matching notificationId 3 in the skiplink.
        nm.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify("Default", 3, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        assertNotNull(shadowOf(nm).getNotification("Default", 3));

        Intent intent = new Intent(app, NotificationClickApi32.class);
        intent.putExtra("skiplink", "{\"msgId\":5,\"pushId\":\"6\",\"payload\":\"p\",\"notificationId\":3}");
        NotificationClickApi32 activity = Robolectric.buildActivity(NotificationClickApi32.class, intent).create().get();
        assertTrue(activity.isFinishing());

        Intent sent = null;
        // Polls up to 100 times at 20 ms, about two seconds, and stops once a broadcast with event
        // type "PushMsgClick" is seen.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(20);
            List<Intent> all = shadowOf(app).getBroadcastIntents();
            for (Intent b : all) {
                if ("PushMsgClick".equals(b.getStringExtra(YYPushMsgReceiver.KEY_EVENT_TYPE))) {
                    sent = b;
                }
            }
        }
        assertNotNull(sent);
        assertEquals(5L, sent.getLongExtra("MsgID", 0));
        // pushId arrives in the skiplink as the string "6" but is read back here as a long, so the
        // activity converts it before broadcasting.
        assertEquals(6L, sent.getLongExtra("PushID", 0));
        assertEquals("yypush", sent.getStringExtra("ChannelType"));
        assertNull(shadowOf(nm).getNotification("Default", 3));
    }
}
