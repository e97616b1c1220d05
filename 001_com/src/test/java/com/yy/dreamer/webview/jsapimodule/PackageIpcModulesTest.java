/*
 * Covers four bridge pieces: a gift-package module that answers through the page callback and a
 * bus event, a per-page value store keyed by the page address, a dialog-opening method that checks
 * its JSON, and a report method that needs an event id. Callback replies are single-quoted JSON
 * strings. Main-looper work is run after each step so that queued deliveries land before the
 * checks.
 */
package com.yy.dreamer.webview.jsapimodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import giftevents.BuyGiftPkgResultEvent;

@RunWith(RobolectricTestRunner.class)
public class PackageIpcModulesTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void packageModuleAnswersGiftPurchasesThroughTheCallback() {
        PackageModule module = new PackageModule();
        assertEquals("{code:404}", module.invoke("nope", null, null, null));
        module.invoke("buyAndSendGift", "{}", calls::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the first callback reports failure for the empty request.
        assertEquals("'{\"code\":-1,\"msg\":\"failed\",\"data\":false}'", calls.get(0));
        EventBus.getDefault().post(new BuyGiftPkgResultEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase-result event then yields a second callback with code 0 and data true.
        assertEquals("'{\"code\":0,\"msg\":\"\",\"data\":true}'", calls.get(1));
        module.release();
        EventBus.getDefault().post(new BuyGiftPkgResultEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        // After release a third event adds nothing, so the list stays at two calls.
        assertEquals(2, calls.size());
    }

    @Test
    public void webIpcKeepsValuesPerPage() {
        String url = "https://h.example/act/page?x=1";
        WebIpcModule page = new WebIpcModule(url);
        assertEquals("webipc", page.moduleName());
        assertTrue(page.invoke("setValue", "{\"key\":\"k\",\"value\":\"v\"}", null, null).contains("\"code\":0"));
        assertTrue(page.invoke("getActKey", null, null, null).contains("\"data\":\"https://h.example/act/page\""));
        WebIpcModule other = new WebIpcModule("https://h.example/other");
        String get = "{\"actKey\":\"https://h.example/act/page\",\"key\":\"k\"}";
        // A second instance reads the first page's value by naming its act key, so values are
        // shared across instances.
        assertTrue(other.invoke("getValue", get, null, null).contains("\"data\":\"v\""));
        page.invoke("deleteAllValues", null, null, null);
        // After all values for the page are deleted, the same read answers code 1; a setValue with
        // no key fails with -1.
        assertTrue(other.invoke("getValue", get, null, null).contains("\"code\":1"));
        assertTrue(page.invoke("setValue", "{}", null, null).contains("\"code\":-1"));
        assertEquals("{code:404}", page.invoke("nope", null, null, null));
    }

    @Test
    public void openWebDialogRefusesBadParams() {
        OpenWebDialogMethod method = new OpenWebDialogMethod(RuntimeEnvironment.getApplication());
        // An empty string gets the fixed invalid-param reply, malformed JSON also gives -1, and a
        // JSON object holding a url gives code 0.
        assertEquals("{\"code\":-1,\"msg\":\"param is invalid\"}", method.invoke("", null));
        assertTrue(method.invoke("{bad", null).contains("\"code\":-1"));
        assertEquals("{\"code\":0}", method.invoke("{\"url\":\"https://h.example/p\"}", null));
    }

    @Test
    public void basicBizReportNeedsAnEventId() {
        BasicBizModule module = new BasicBizModule(null);
        // A report without eventId fails, because the label alone is not enough.
        assertTrue(module.invoke("report", "{\"label\":\"x\"}", null, null).contains("\"code\":-1"));
        assertTrue(module.invoke("report", "{\"eventId\":\"e1\",\"label\":\"x\"}", null, null).contains("\"code\":0"));
    }
}
