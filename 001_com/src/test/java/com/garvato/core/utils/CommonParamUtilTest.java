/*
 * Drives CommonParamUtil's static state under Robolectric. setUp points BasicConfig at the test
 * application, posts a logout, zeroes the remembered uid and saves userId 42. Each case then reads
 * the common or auth parameter maps. Login, logout and kickoff events on the default EventBus
 * change the uid those maps carry, and tearDown clears the download info that the last case sets.
 */
package com.garvato.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.pref.PrefManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;
import download.DownloadInfoHolder;
import events.KickoffEvent;
import login.LoginStateHolder;

@RunWith(RobolectricTestRunner.class)
public class CommonParamUtilTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        LoginStateHolder.isLoggedIn();
        // A logout together with the reflective reset below starts each case logged out, with no
        // remembered uid.
        EventBus.getDefault().post(new LogoutEventArgs());
        setLastUid(0);
        // The "42" that the first case expects as uid comes from this saved userId.
        app.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit().putLong("userId", 42).commit();
    }

    @After
    public void tearDown() {
        DownloadInfoHolder.setDlInfo(null);
    }

    private static void setLastUid(long uid) throws Exception {
        // lastLoginedUid is a private static field, so it is reset through reflection between
        // cases.
        Field f = CommonParamUtil.class.getDeclaredField("lastLoginedUid");
        f.setAccessible(true);
        f.setLong(null, uid);
    }

    @Test
    public void loggedOutUserSendsLastSavedUidUntilLogoutOrKickoff() {
        CommonParamUtil.init();
        Map<String, String> params = CommonParamUtil.getCommonParams();
        assertEquals("42", params.get("uid"));
        assertEquals("android", params.get("os"));
        // No SIM operator: an unknown carrier is type 4; no network is type 1.
        assertEquals("4", params.get("ispType"));
        assertEquals("1", params.get("netType"));

        // A kickoff drops the uid to "0" just as a logout does; a later login success for 7 then
        // puts "7" in the params.
        EventBus.getDefault().post(new KickoffEvent());
        assertEquals("0", CommonParamUtil.getCommonParams().get("uid"));

        EventBus.getDefault().post(new LoginSucceedEvent(7));
        assertEquals("7", CommonParamUtil.getCommonParams().get("uid"));
        EventBus.getDefault().post(new LogoutEventArgs());
        assertEquals("0", CommonParamUtil.getAuthParams().getStringParams().get("uid"));
    }

    @Test
    public void savedUidIsIgnoredAfterALogout() {
        // With the last-logout flag set, init ignores the saved 42 and sends "0". The finally
        // block restores the flag so it does not carry into later cases.
        PrefManager.instance().putBoolean("last_state_logout", true);
        try {
            CommonParamUtil.init();
            assertEquals("0", CommonParamUtil.getCommonParams().get("uid"));
        } finally {
            PrefManager.instance().putBoolean("last_state_logout", false);
        }
    }

    @Test
    public void versionedParamsEncodeOsAndModel() {
        RequestParams params = CommonParamUtil.getAuthParamsWithVersion();
        Map<String, String> map = params.getStringParams();
        // The versioned map carries the OS only as the encoded y12, with yv "1", and has no plain
        // "os". encodeValue turns both null and "" into "".
        assertEquals(CommonParamUtil.encodeValue("android"), map.get("y12"));
        assertEquals("1", map.get("yv"));
        assertNull(map.get("os"));
        assertEquals("", CommonParamUtil.encodeValue(null));
        assertEquals("", CommonParamUtil.encodeValue(""));
    }

    @Test
    public void secondaryDeviceIdIsTheDeviceIdNotTheVersion() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // deviceInfo is held in a static field, so it is cleared here to make the next call read
        // the ANDROID_ID just written.
        Field f = CommonParamUtil.class.getDeclaredField("deviceInfo");
        f.setAccessible(true);
        f.set(null, null);
        assertEquals(CommonParamUtil.encodeValue("a1b2c3"), CommonParamUtil.getCommonParams().get("y1"));
    }

    @Test
    public void dlInfoIsAddedOnlyWhenPresent() {
        RequestParams params = new DefaultRequestParams();
        // With no download info held, addDlInfo returns false and adds no dlInfo key. Once the
        // holder has "ch=abc", it returns true and copies the value unchanged.
        assertFalse(CommonParamUtil.addDlInfo(params));
        assertFalse(params.getStringParams().containsKey("dlInfo"));
        DownloadInfoHolder.setDlInfo("ch=abc");
        assertTrue(CommonParamUtil.addDlInfo(params));
        assertEquals("ch=abc", params.getStringParams().get("dlInfo"));
    }
}
