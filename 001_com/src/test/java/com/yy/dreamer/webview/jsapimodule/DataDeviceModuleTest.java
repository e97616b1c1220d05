/*
 * Exercises the data and device bridge modules the way a web page would: invoke takes a method
 * name and a JSON parameter string and returns the JSON reply as text. Replies carry code, msg and
 * data, while an unknown method or a released module answers the bare text {code:404}. The login,
 * gift-bag and memory-value cases rely on global event-bus and holder state reaching the module.
 */
package com.yy.dreamer.webview.jsapimodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.yy.mobile.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appevent.GiftBagAcquireEvent;
import auth.LoginSucceedEvent;
import login.LoginStateHolder;
import tv.athena.util.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class DataDeviceModuleTest {

    private final List<String> calls = new ArrayList<>();
    private DataApiModule data;

    @Before
    public void setUp() {
        // Set before the module is built, so any context lookup through the holder finds the test
        // application.
        ContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        data = new DataApiModule(RuntimeEnvironment.getApplication(), 1);
    }

    @Test
    public void uidAndLoginStateFollowTheLoginEvent() {
        LoginStateHolder.isLoggedIn();
        // The uid of this login event is what myUid hands back as its data, here 42.
        EventBus.getDefault().post(new LoginSucceedEvent(42));
        assertEquals("{\"code\":0,\"msg\":\"success\",\"data\":42}", data.invoke("myUid", "{}", null, null));
        assertTrue(data.invoke("isLogined", "{}", null, null).contains("\"data\":true"));
    }

    @Test
    public void memoryValuesRoundTripAndBadJsonIsRefused() {
        String json = "[{\"key\":\"9\",\"value\":\"1\"}]";
        // The value is itself JSON text, quoted into a string, so it travels as a string field and
        // not as a nested array.
        String set = data.invoke("setMemoryValue", "{\"key\":\"kTest\",\"value\":" + org.json.JSONObject.quote(json) + "}", null, null);
        assertTrue(set, set.contains("\"code\":0"));
        // The stored JSON is read back as a string, so its quotes come escaped, hence the
        // backslashes in the match.
        assertTrue(data.invoke("getMemoryValue", "{\"key\":\"kTest\"}", null, null).contains("\\\"key\\\":\\\"9\\\""));
        // Both the setter and the getter refuse a missing key with a key is empty message.
        assertTrue(data.invoke("setMemoryValue", "{\"value\":\"[]\"}", null, null).contains("key is empty"));
        assertTrue(data.invoke("getMemoryValue", "{}", null, null).contains("key is empty"));
        data.invoke("deleteMemoryValue", "{\"key\":\"kTest\"}", null, null);
        // Once deleted, the key reads as success with empty-string data rather than as an error.
        assertEquals("{\"code\":0,\"msg\":\"success\",\"data\":\"\"}", data.invoke("getMemoryValue", "{\"key\":\"kTest\"}", null, null));
    }

    @Test
    public void clipboardTextIsGiven() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard keeps this clip, so getClipData can return its plain text.
        cm.setPrimaryClip(ClipData.newPlainText("l", "hello"));
        assertTrue(data.invoke("getClipData", "{}", null, null).contains("\"data\":\"hello\""));
    }

    @Test
    public void giftBagWithoutTheWebKeyLeavesThePageUncalled() {
        // Registration answers code 0 even though the params carry no key, yet the later gift-bag
        // event is expected to reach no page callback.
        assertTrue(data.invoke("onGiftBagAcquire", "{}", calls::add, null).contains("\"code\":0"));
        EventBus.getDefault().post(new GiftBagAcquireEvent("abc"));
        // Runs any main-thread work queued by the event before checking that no callback came.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void serviceChannelMethodsAnswerUnavailable() {
        // Subscribing to an app id answers true, yet sending bytes fails with -1, and the last
        // send is refused for want of an appId.
        assertTrue(data.invoke("subscribeAppId", "{\"appId\":\"5\"}", null, null).contains("\"data\":true"));
        assertTrue(data.invoke("sendByteData", "{\"appId\":\"5\",\"data\":\"AAE=\"}", null, null).contains("\"code\":-1"));
        assertTrue(data.invoke("sendYYP", "{}", null, null).contains("appId is empty"));
    }

    @Test
    public void releaseEmptiesTheRegistry() {
        // release empties the method registry, so even a method that worked before now gets the
        // 404 text.
        data.release();
        assertEquals("{code:404}", data.invoke("myUid", "{}", null, null));
    }

    @Test
    public void deviceModuleAnswers() {
        DeviceApiModule device = new DeviceApiModule();
        assertEquals("device", device.moduleName());
        // deviceInfo names the system as Android, and imei answers an empty string rather than
        // failing.
        assertTrue(device.invoke("deviceInfo", "{}", null, null).contains("\"system\":\"Android\""));
        assertTrue(device.invoke("isMobileYY", "{}", null, null).contains("\"data\":true"));
        assertTrue(device.invoke("imei", "{}", null, null).contains("\"data\":\"\""));
        assertEquals("{code:404}", device.invoke("nope", "{}", null, null));
    }
}
