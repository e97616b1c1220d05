/*
 * Builds PrivacyWebview on a plain Robolectric activity after configuring PrvControlManager with
 * app id "42" and uid "7", a verify token, and a URL template with three slots. One test checks
 * that the app id, uid and token fill those slots in that order. The other calls the page's
 * JavaScript bridge with "webToken" and checks that the token is sent back to the named callback
 * through evaluated JavaScript.
 */
package com.yy.sec.yyprivacysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.yy.dreamer.R;
import com.yy.sec.yyprivacysdk.PrvControlManager;
import com.yy.sec.yyprivacysdk.config.PrvUrlConfig;
import com.yy.sec.yyprivacysdk.token.PrvTokenProvider;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebviewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // Each test starts from the same identity: app id "42" and a logged-in user with uid "7".
        PrvControlManager.getInstance().init(activity, "42", false, new PrvControlManager.ICallBack() {
            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String getUid() {
                return "7";
            }

            @Override
            public String getTicket() {
                return "";
            }
        });
        PrvTokenProvider.INSTANCE.setVerifyToken("tok");
        PrvUrlConfig.setUrlTemplate("https://h/?a=%s&u=%s&t=%s");
    }

    private WebView webViewOf(PrivacyWebview view) {
        // The WebView is not reached through a field; it is the first child of the a5w container,
        // so the test walks the view tree to it.
        FrameLayout container = view.findViewById(R.id.a5w);
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void loadsPrivacyPageWithAppIdUidAndToken() {
        PrivacyWebview view = new PrivacyWebview(activity);
        assertEquals("https://h/?a=42&u=7&t=tok", shadowOf(webViewOf(view)).getLastLoadedUrl());
    }

    @Test
    public void webTokenRequestAnswersTheCallbackWithTheToken() throws Exception {
        PrivacyWebview view = new PrivacyWebview(activity);
        ShadowWebView shadow = shadowOf(webViewOf(view));
        Object bridge = shadow.getJavascriptInterface("AndroidJSInterfaceV2");
        // The test does not know the bridge object's type, so it looks up invoke(String, String,
        // String, String) by name and calls it reflectively.
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, "data", "webToken", "{}", "cb");
        // The reply is posted to the main looper, and idling it runs that work before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("invokeWebMethod(\"cb\",{\"data\":\"tok\"})"));
    }
}
