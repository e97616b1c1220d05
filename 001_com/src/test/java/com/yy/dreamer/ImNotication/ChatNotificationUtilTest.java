/*
 * Checks the notification that ChatNotificationUtil builds from a ChatNotification: its channel,
 * title and text, its auto-cancel flag, and the intent a tap fires. Building the notification also
 * registers its channel with the NotificationManager.
 */
package com.yy.dreamer.ImNotication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.yy.dreamer.splash.SchemeLaunchActivity;
import com.yy.mobile.ui.notify.ChatNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An IM chat event becomes a notification that opens the chat through SchemeLaunchActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationUtilTest {

    @Test
    public void notificationOpensTheChatThroughSchemeLaunch() {
        Context context = RuntimeEnvironment.getApplication();
        // The event's 42 comes back in the chat path, t as the title and c as the text.
        Notification n = ChatNotificationUtil.INSTANCE.buildNotification(context, new ChatNotification(42L, "t", "c"));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel exists after buildNotification alone, so that call creates it.
        assertNotNull(nm.getNotificationChannel("IMCHANNELID"));
        assertEquals("IMCHANNELID", n.getChannelId());
        assertEquals("t", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("c", n.extras.getString(Notification.EXTRA_TEXT));
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Robolectric's shadow of the PendingIntent exposes the intent saved in it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SchemeLaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("key_from", 0));
        // The chat id ends the splash data path, so 42 gives a string ending in /im/chat/42.
        assertTrue(open.getStringExtra("splash_data_string").endsWith("/im/chat/42"));
    }
}
