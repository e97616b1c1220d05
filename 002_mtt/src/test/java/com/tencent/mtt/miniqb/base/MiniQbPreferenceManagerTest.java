/*
 * Checks switches the server pushes through FakeSmttService and one local setting. The
 * exit-homepage flags come in a string pref listing each entry type, and force-enable-all comes
 * from an int pref. The Wi-Fi auto-download flag is stored by MidPageSettings. setUp sets up
 * AppContext and installs a fresh service before each test.
 */
package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.utils.MidPageSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Per-host feature switches pushed by the server, and local settings. */
@RunWith(RobolectricTestRunner.class)
public class MiniQbPreferenceManagerTest {
    private FakeSmttService service;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
    }

    @Test
    public void exitHomepageSwitchIsReadPerEntryType() {
        // The format is "[type:flag|...]": type 2 has flag 1 and is enabled, while types 1, 3 and
        // 13 have flag 0 and are disabled.
        service.prefs.put("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "[1:0|2:1|3:0|13:0]");
        MiniQbPreferenceManager prefs = MiniQbPreferenceManager.getInstance();
        assertTrue(prefs.isExitHomepageEnabled("2"));
        assertFalse(prefs.isExitHomepageEnabled("3"));
        assertFalse(prefs.isExitHomepageEnabled("13"));
        // An entry type the server did not list stays on.
        assertTrue(prefs.isExitHomepageEnabled("7"));
    }

    @Test
    public void forceEnableAllComesFromTheServer() {
        // The pref is read on every call, not cached, so changing it from 1 to 0 flips the result
        // without any reset.
        service.intPrefs.put("ANDROID_MIDPAGE_FORCE_ENABLE_ALL", 1);
        assertTrue(PanelContainer.getInstance().isForceEnableAll());
        service.intPrefs.put("ANDROID_MIDPAGE_FORCE_ENABLE_ALL", 0);
        assertFalse(PanelContainer.getInstance().isForceEnableAll());
    }

    @Test
    public void wifiAutoDownloadSettingIsStored() {
        // Writes both false and true, so a default value alone cannot make the round trip pass.
        MidPageSettings.setUpdateQbWifiControlStatus(RuntimeEnvironment.getApplication(), false);
        assertFalse(MidPageSettings.getUpdateQbWifiControlStatus(RuntimeEnvironment.getApplication()));
        MidPageSettings.setUpdateQbWifiControlStatus(RuntimeEnvironment.getApplication(), true);
        assertTrue(MidPageSettings.getUpdateQbWifiControlStatus(RuntimeEnvironment.getApplication()));
    }
}
