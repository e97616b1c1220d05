/*
 * Checks how DreamerConfigImpl builds the basic privacy page URL from the debuggable flag in
 * BasicConfig and the PREF_URI_SETTING preference. The test-server query suffix is added only when
 * the build is debuggable and the preference holds 2. With 1, or with a non-debuggable build, the
 * bare URL comes back.
 */
package com.yy.mobile.dreamer.baseapi.common;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.PrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamerConfigImplTest {

    /**
     * Captured when the test object is created so tearDown can give the shared BasicConfig
     * singleton back its earlier flag.
     */
    private final boolean debuggable = BasicConfig.getInstance().isDebuggable();

    @After
    public void tearDown() {
        BasicConfig.getInstance().setDebuggable(debuggable);
        // Removing the preference keeps the 2 or 1 written by the test from reaching later tests.
        PrefManager.getDefault().remove("PREF_URI_SETTING");
    }

    @Test
    public void privacyPageAsksForTheTestServerOnlyInADebuggableTestBuild() {
        String url = "https://h5.example/astro/10000161/jyBasicPrivacy?device=h5";
        PrefManager.getDefault().putInt("PREF_URI_SETTING", 2);
        BasicConfig.getInstance().setDebuggable(false);
        assertEquals(url, new DreamerConfigImpl().getBasicPrivacyUrl());

        BasicConfig.getInstance().setDebuggable(true);
        assertEquals(url + "&ServerTest=1&astroVersionId=-1", new DreamerConfigImpl().getBasicPrivacyUrl());

        PrefManager.getDefault().putInt("PREF_URI_SETTING", 1);
        assertEquals(url, new DreamerConfigImpl().getBasicPrivacyUrl());
    }
}
