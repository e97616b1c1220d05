/*
 * Checks the event module, which forwards app event-bus events to listeners keyed by event name,
 * each listener being a callback that receives a single-quoted JSON string. A page registers
 * through invoke with the event method, while code can call addListener directly. Bus events reach
 * the listener only once queued main-looper work has run. Each key holds one listener, and release
 * detaches the module from the bus.
 */
package com.yy.dreamer.webview.jsapimodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appevent.WapAppPayResultEvent;
import auth.LoginSucceedEvent;

@RunWith(RobolectricTestRunner.class)
public class EventModuleTest {

    private final List<String> calls = new ArrayList<>();
    private EventModule module;

    @Before
    public void setUp() {
        // Built with a null argument, which none of these tests needs.
        module = new EventModule(null);
    }

    @After
    public void tearDown() {
        // Released after every test so no module stays hooked to the shared bus and catches events
        // posted by later tests.
        module.release();
    }

    @Test
    public void listenerRegisteredByThePageGetsTheLoginEvent() {
        String answer = module.invoke("event", "{\"eventKey\":\"EVENT_LOGIN\"}", calls::add, null);
        assertTrue(answer.contains("\"code\":0"));
        EventBus.getDefault().post(new LoginSucceedEvent(5));
        // Runs queued main-looper work so that the listener call has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        // The reply is the event key plus a data object, wrapped in single quotes.
        assertEquals("'{\"eventKey\":\"EVENT_LOGIN\",\"data\":{\"code\":0}}'", calls.get(0));
    }

    @Test
    public void payResultReachesOnlyItsOwnKey() {
        module.addListener(EventModule.EVENT_WAPAPP_PAY_RESULT, calls::add);
        // A listener on another key is added to show the pay event goes only to the pay-result
        // key.
        module.addListener(EventModule.EVENT_REAL_NAME_SUCCESS, r -> calls.add("wrong " + r));
        EventBus.getDefault().post(new WapAppPayResultEvent("t1", "wx", "o9", 2, 0, "ok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("'{\"eventKey\":\"EVENT_WAPAPP_PAY_RESULT\""));
        assertTrue(calls.get(0).contains("\"orderId\":\"o9\""));
        // Fields of the posted event show up in data, such as order id o9 and status 2.
        assertTrue(calls.get(0).contains("\"status\":2"));
    }

    @Test
    public void laterListenerForTheSameKeyReplacesTheEarlierOne() {
        module.addListener(EventModule.EVENT_LOGIN, r -> calls.add("first"));
        module.addListener(EventModule.EVENT_LOGIN, r -> calls.add("second"));
        // notifyEvent calls the listener directly with null data; only the second listener runs,
        // so the first was replaced.
        module.notifyEvent(EventModule.EVENT_LOGIN, null);
        assertEquals(1, calls.size());
        assertEquals("second", calls.get(0));
    }

    @Test
    public void unknownMethodAndBadParams() {
        // Unlike the other modules, this one answers an unknown method with an empty string, and a
        // missing eventKey with code -1.
        assertEquals("", module.invoke("nope", "{}", calls::add, null));
        assertTrue(module.invoke("event", "{}", calls::add, null).contains("\"code\":-1"));
    }

    @Test
    public void releasedModuleNoLongerCallsThePage() {
        module.addListener(EventModule.EVENT_LOGIN, calls::add);
        module.release();
        EventBus.getDefault().post(new LoginSucceedEvent(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }
}
