/*
 * Verifies PrivacyDoubleList in two ways. First, init gives the privacy SDK a login callback.
 * Second, web sub-page events routed through PrvHandleProxy open the real-name or bind-phone page
 * chosen by the payload's content field. The Darts page entries are replaced with recorders, so
 * each test can read which page was asked for, with which Activity and, for bind-phone, which
 * source value.
 */
package com.yy.mobile.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.sec.yyprivacysdk.PrvControlManager;
import com.yy.sec.yyprivacysdk.callback.IPrvCallback;
import com.yy.sec.yyprivacysdk.callback.PrvHandleProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bindphone.BindPhoneDarts;
import realname.RealNameDarts;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDoubleListTest {

    private Activity realNameFor;
    private Activity bindPhoneFor;
    /**
     * Starts at -1 so that a recorded source of 0 differs from the initial value.
     */
    private int bindPhoneFrom = -1;
    private Activity activity;

    @Before
    public void setUp() {
        realNameFor = null;
        bindPhoneFor = null;
        // The recorders are registered before init, so they are in place before any event is
        // delivered.
        DartsApi.register(RealNameDarts.class, act -> realNameFor = act);
        DartsApi.register(BindPhoneDarts.class, (act, from) -> {
            bindPhoneFor = act;
            bindPhoneFrom = from;
        });
        activity = Robolectric.buildActivity(Activity.class).create().get();
        PrivacyDoubleList.Companion.create().init(RuntimeEnvironment.getApplication(), true);
    }

    private static void webEvent(String data, Activity act) {
        // Sends data to the handler as an onH5GotoSubPageEvent auth result for act.
        PrvHandleProxy.Instance.onAuthRes(IPrvCallback.AuthType.onH5GotoSubPageEvent, data, act);
    }

    @Test
    public void initHandsTheSdkALoginCallbackThatReportsNobodyLoggedIn() {
        PrvControlManager.ICallBack cb = PrvControlManager.getInstance().getCallBack();
        assertFalse(cb.isLogin());
        assertEquals("0", cb.getUid());
        assertEquals("", cb.getTicket());
    }

    @Test
    public void realNameFieldsOpenTheRealNamePage() {
        webEvent("{\"content\":\"NAME\"}", activity);
        assertSame(activity, realNameFor);
        assertNull(bindPhoneFor);
    }

    @Test
    public void bindMobileOpensTheBindPhonePage() {
        webEvent("{\"content\":\"BIND_MOBILE\"}", activity);
        assertSame(activity, bindPhoneFor);
        assertEquals(0, bindPhoneFrom);
    }

    @Test
    public void unknownOrBrokenPayloadsAndMissingActivityOpenNothing() {
        // None of these may open a page: an unknown content value, text that is not JSON, null
        // data, or a null Activity even with content IND_INFO. Both recorders must stay null.
        webEvent("{\"content\":\"x\"}", activity);
        webEvent("not json", activity);
        webEvent(null, activity);
        webEvent("{\"content\":\"IND_INFO\"}", null);
        assertNull(realNameFor);
        assertNull(bindPhoneFor);
    }
}
