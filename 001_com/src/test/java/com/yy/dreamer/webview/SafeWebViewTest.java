/*
 * Robolectric tests for SafeWebView. setUp configures a view on a bare activity with a UiDelegate
 * that counts login-panel requests. The tests check the two JavaScript bridges and the loaded URL,
 * the container activity and half-screen dialog, bridge routing, and the way EventBus login,
 * logout and IPC events become javascript: URLs loaded on the view. Those URLs are observed
 * through ShadowWebView's last loaded URL. tearDown clears the ApiExecutor transport and destroys
 * the view unless a test already did.
 */
package com.yy.dreamer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.yy.common.javascript.HafWebDialogParams;
import com.yy.common.javascript.JavaScriptInterface;
import com.yy.core.home.HomeIsNewUserEntityNew;
import com.yy.core.yyp.smart.ApiExecutor;
import com.yy.dreamer.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.core.FrameworkDartFactoryInject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import auth.LoginSucceedEvent;
import event.LoginFailEvent;
import io.reactivex.Observable;
import kotlin.Unit;
import service.ServiceLocator;
import web.WebActivityApi;
import webview.WebViewService;

@RunWith(RobolectricTestRunner.class)
public class SafeWebViewTest {

    private static final String URL = "https://a.site-one.example/x";
    private Activity activity;
    private SafeWebView view;

    /**
     * Incremented by the delegate's showLoginDialog, so tests can count login-panel requests from
     * the page.
     */
    private int loginPanels;

    private final UiDelegate ui = new UiDelegate() {
        @Override
        public void showLoginDialog() {
            loginPanels++;
        }

        @Override
        public void openEditKeyboard(String params) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        view = new SafeWebView(activity);
        view.configView(activity, null, ui, URL, new WebHelper(view), null, null);
    }

    @After
    public void tearDown() {
        ApiExecutor.setTransport(null);
        // Guarded because some tests destroy the view themselves.
        if (!view.isDestroyed()) view.doDestroy(activity, true);
    }

    @Test
    public void configuredViewHasBothBridgesAndLoadsTheUrl() {
        ShadowWebView shadow = shadowOf(view);
        assertNotNull(shadow.getJavascriptInterface("AndroidJSInterfaceV2"));
        assertNotNull(shadow.getJavascriptInterface("YYHDApi"));
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertEquals("a.site-one.example", view.getHost());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void registeredWebContainerHostsThePageWithBothBridges() {
        // Registers the framework factories so ServiceLocator can find WebViewService. The
        // container activity is then built from the intent the call started.
        FrameworkDartFactoryInject.INSTANCE.init();
        ServiceLocator.getService(WebViewService.class).toJSSupportedWebView(activity, URL);
        Intent page = shadowOf(activity).getNextStartedActivity();
        JsSupportWebActivity web = Robolectric.buildActivity(JsSupportWebActivity.class, page).setup().get();
        ShadowWebView shadow = shadowOf((SafeWebView) web.findViewById(R.id.js_web_view));
        assertNotNull(shadow.getJavascriptInterface("AndroidJSInterfaceV2"));
        assertNotNull(shadow.getJavascriptInterface("YYHDApi"));
        assertEquals(URL, shadow.getLastLoadedUrl());

        HafWebDialogParams half = new HafWebDialogParams();
        half.setRatio(0.5f);
        // An array so the lambda can increment the count.
        int[] dismissed = {0};
        ServiceLocator.getService(WebActivityApi.class).openHafWebActivityWithCallback(activity, URL, half, false,
                () -> { dismissed[0]++; return Unit.INSTANCE; });
        // With a ratio of 0.5, the half-screen page opens as a JsWebDialog anchored to the bottom
        // and loads the same URL.
        JsWebDialog sheet = (JsWebDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity);
        assertNotNull(shadowOf(sheet.getWebView()).getJavascriptInterface("YYHDApi"));
        assertEquals(URL, shadowOf(sheet.getWebView()).getLastLoadedUrl());
        sheet.dismiss();
        // The dismiss callback only runs once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void pageCallsReachTheModulesThroughTheBridge() {
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(view).getJavascriptInterface("AndroidJSInterfaceV2");
        // invoke takes module, method, JSON params and callback name and returns a string; an
        // unknown module or method gives "{code:404}".
        assertTrue(bridge.invoke("device", "isMobileYY", "{}", null).contains("\"data\":true"));
        assertEquals("{code:404}", bridge.invoke("nope", "x", "{}", null));
        assertEquals("{code:404}", bridge.invoke("data", "nope", "{}", null));
    }

    @Test
    public void loginSuccessCallsThePageWithTheNewUserFlag() throws Exception {
        // The stubbed transport answers with entity 1, expected as isNewer true. The test sleeps
        // before draining the main looper so the reply can arrive first.
        ApiExecutor.setTransport(req -> Observable.<Object>just(new HomeIsNewUserEntityNew(1)));
        EventBus.getDefault().post(new LoginSucceedEvent(7));
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:loginSuccessCallback('{\"isNewer\":true,\"isAuto\":false}')",
                shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void loginFailureWhileLoggedOutCallsThePage() {
        // Logging out first puts the login failure in the logged-out state. The fail callback is
        // then loaded with no looper idle.
        EventBus.getDefault().post(new auth.LogoutEventArgs());
        EventBus.getDefault().post(new LoginFailEvent(1, "x"));
        assertEquals("javascript:loginFailCallback()", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void messageSentByOnePageReachesTheOpenPages() {
        tv.athena.util.ContextHolder.INSTANCE.setContext(activity.getApplication());
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(view).getJavascriptInterface("YYHDApi");
        // sendMessage answers code 0 at once. The message reaches this page after the main looper
        // runs, wrapped in invokeWebMethod('onWebIpcMessage').
        assertTrue(bridge.invoke("webipc", "sendMessage", "{\"message\":\"hi\"}", null).contains("\"code\":0"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:try{window.YYApiCore.invokeWebMethod('onWebIpcMessage'"));
        assertTrue(js, js.contains("hi"));
    }

    @Test
    public void loginPanelAskedByThePageAnswersItsCallback() {
        login.LoginStateHolder.isLoggedIn();
        EventBus.getDefault().post(new auth.LogoutEventArgs());
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(view).getJavascriptInterface("AndroidJSInterfaceV2");
        // The callback name "onLogin" comes back in the later invokeWebMethod call, with data 9,
        // the value passed to LoginSucceedEvent.
        bridge.invoke("support", "showLoginDialog", "{}", "onLogin");
        assertEquals(1, loginPanels);
        EventBus.getDefault().post(new LoginSucceedEvent(9));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(
                "javascript:try{window.YYApiCore.invokeWebMethod('onLogin',JSON.parse('{\"code\":0,\"msg\":\"success\",\"data\":9}'))"));
    }

    @Test
    public void viewConfiguredAgainAfterDestroyCallsThePageOncePerLogout() {
        int[] logouts = {0};
        // Overrides loadUrl to count how many times the logout callback is loaded.
        SafeWebView reused = new SafeWebView(activity) {
            @Override
            public void loadUrl(String url) {
                if (url.equals("javascript:logoutCallback()")) logouts[0]++;
                super.loadUrl(url);
            }
        };
        reused.configView(activity, null, ui, URL, new WebHelper(reused), null, null);
        // Destroyed with the three-argument form and configured again on the same view. A single
        // logout must yield exactly one callback load.
        reused.doDestroy(activity, true, false);
        reused.configView(activity, null, ui, URL, new WebHelper(reused), null, null);
        EventBus.getDefault().post(new auth.LogoutEventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        reused.doDestroy(activity, true);
        assertEquals(1, logouts[0]);
    }

    @Test
    public void destroyReleasesTheBridges() {
        view.doDestroy(activity, true);
        assertTrue(view.isDestroyed());
        // After destroy, a login failure loads nothing, so the last URL is still the page URL.
        EventBus.getDefault().post(new LoginFailEvent(1, "x"));
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
    }
}
