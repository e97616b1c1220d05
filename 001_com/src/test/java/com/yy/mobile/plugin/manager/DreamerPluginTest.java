/*
 * Pins four values: the Home plugin id, the two plugin ids the main activity depends on, the
 * default test-server flag, and the empty token of a login-succeed event built from only a number.
 */
package com.yy.mobile.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.yy.dreamer.home.MainActivityDependencyPlugins;
import com.yy.mobile.host.plugin.SmallPreference;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamerPluginTest {

    @Test
    public void mainActivityDependsOnTheTabsAndImPlugins() {
        assertEquals("146", DreamerPlugin.Home.getId());
        // MainActivityDependencyPlugins is compared as a List, so the order matters: "156" then
        // "157".
        assertEquals(Arrays.asList("156", "157"), new MainActivityDependencyPlugins());
        assertFalse(SmallPreference.isUseTestServer());
        assertEquals("", new IAuthClient_onLoginSucceed_EventArgs(7).getToken());
    }
}
