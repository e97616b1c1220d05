/*
 * Checks push handling without a device. Application startup must already have set up push and
 * registered a receiver for message-count updates. The token callback must feed PushTokenManager.
 * Broadcasts on the push action must become either an activity start or a change to the stored
 * account. Each event test builds an intent with EventType and its extras and sends it through
 * push. It then reads the result from the shadow application or from the default shared
 * preferences.
 */
package com.yy.dreamer.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pewan.PushTokenManager;
import com.yy.dreamer.splash.SchemeLaunchActivity;
import com.yy.pushsvc.YYPushCallBackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;

/**
 * The push setup and token, run by the application's start, and push events (they reach the
 * manifest's YYPushReceiverProxy as the push service broadcasts them).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * push sets this action on every event intent, so each test only supplies EventType and its
     * extras.
     */
    private static final String PUSH_ACTION = "com.yy.pushsvc.action.PUSH_MSG.0";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startInitializesPushAndKeepsTheToken() {
        // A positive lastInitTime shows that push setup ran during application startup, before
        // this test method began.
        assertTrue(NotifyState.getInstance().lastInitTime > 0);
        // Calls the token callback directly, as the push service would on success, and the token
        // manager must then hand back the same string.
        YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess("tok");
        assertEquals("tok", PushTokenManager.getInstance().getToken());

        boolean countReceiver = false;
        // Scans every receiver registered at runtime; |= keeps the flag true once any filter has
        // the message-count action.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            countReceiver |= w.getIntentFilter().hasAction("com.yy.dreamer.action.UPDATE_MESSAGE_COUNT");
        }
        assertTrue(countReceiver);
    }

    /**
     * The broadcast is delivered on the main looper, so idle() drains it before returning; without
     * it the assertions would run before any receiver saw the event.
     */
    private void push(Intent event) {
        app.sendBroadcast(event.setAction(PUSH_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickedNotificationOpensSchemeLaunchWithTheAction() {
        push(new Intent().putExtra("EventType", "ClickedNotificationMsgID")
                .putExtra("payload", "{\"action\":\"a://b\"}".getBytes(StandardCharsets.UTF_8)));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeLaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a://b", started.getStringExtra("splash_data_string"));
        assertEquals(1, started.getIntExtra("key_from", 0));
        // Masking with the three expected flags checks only those bits, so the started intent may
        // carry other flags as well.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void badPayloadOpensNothing() {
        // A payload that is not JSON carries no action to open, so no activity start may be
        // recorded.
        push(new Intent().putExtra("EventType", "ClickedNotificationMsgID")
                .putExtra("payload", "not json".getBytes(StandardCharsets.UTF_8)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bindStoresTheAccountAndUnbindClearsIt() {
        push(new Intent().putExtra("EventType", "AppBindRes").putExtra("ResCode", 0).putExtra("Account", "123"));
        // A bind with ResCode 0 stores the account under PREF_DEFAULT_UID.
        assertEquals("123", PreferenceManager.getDefaultSharedPreferences(app).getString("PREF_DEFAULT_UID", null));

        push(new Intent().putExtra("EventType", "AppUnbindRes").putExtra("ResCode", 0).putExtra("Account", "123"));
        // The unbind writes "0" rather than removing the key, so getString returns "0" and not the
        // null default.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("PREF_DEFAULT_UID", null));
    }
}
