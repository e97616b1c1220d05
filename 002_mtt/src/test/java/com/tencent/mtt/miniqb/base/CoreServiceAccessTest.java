/*
 * Tests how the code reaches the core without linking to it. ServiceFactory asks an
 * InstanceProvider for an object by type, MiniQBService calls the fake service found that way, and
 * a MidPageWebViewWrapper built with null answers with defaults. setUp installs a fresh
 * FakeSmttService, which also resets the MiniQBService singleton so the service is looked up
 * again.
 */
package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reflective access to the core, through ServiceFactory and the wrapper. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceAccessTest {
    private FakeSmttService service;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
    }

    @Test
    public void providerAnswersEachServiceType() {
        final Object stat = new Object();
        // This provider replaces the one installed in setUp, so for the rest of this test type 1
        // yields the object and any other type yields null.
        ServiceFactory.setProvider(new InstanceProvider() {
            @Override
            public Object provide(int type) {
                return type == 1 ? stat : null;
            }
        });
        assertSame(stat, ServiceFactory.createInstance(1));
        assertNull(ServiceFactory.createInstance(0));
    }

    @Test
    public void wrapperWithoutCoreGivesDefaults() {
        // A wrapper with no core returns false, null and -1 rather than throwing.
        MidPageWebViewWrapper wrapper = new MidPageWebViewWrapper(null);
        assertFalse(wrapper.isM66());
        assertFalse(wrapper.isM57Blink());
        assertNull(wrapper.createWebChromeClient());
        assertNull(wrapper.createSmttService((byte) 0));
        assertEquals(-1, wrapper.getTBSProxyState());
    }

    @Test
    public void preferencesComeFromTheCoreService() {
        service.prefs.put("K1", "v1");
        service.intPrefs.put("K2", 7);
        assertEquals("v1", MiniQBService.getInstance().getPreference("K1"));
        // A missing key reads as an empty string, and an int read falls back to the given default,
        // 3 here.
        assertEquals("", MiniQBService.getInstance().getPreference(""));
        assertEquals(7, MiniQBService.getInstance().getPreferenceInt("K2", 3));
        assertEquals(3, MiniQBService.getInstance().getPreferenceInt("missing", 3));
        // The service was handed the application context that AppContext was initialised with.
        assertSame(RuntimeEnvironment.getApplication(), service.context);
    }

    /** A user-behaviour key goes to the core's stat call, counted once and accumulated. */
    @Test
    public void reportActionGoesToTheCore() {
        // The empty key is dropped, so only one call reaches the core, with scene 1 and true.
        StatReporter.getInstance().reportAction("K");
        StatReporter.getInstance().reportAction("");
        assertEquals(1, service.calls.size());
        assertEquals("userBehaviorStatistics:K,1,true", service.calls.get(0));
    }
}
