/*
 * Checks that the moment-tab switch starts false and turns true once init runs with a local app
 * server up, with the config listener called once. The app server, the listener and the Publess
 * config are global, so they are reset after each test.
 */
package com.yy.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;
import com.yy.core.home.bean.HomePluginSwitchConfig;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moment-tab switch comes from the config server once the config center is Ready. */
@RunWith(RobolectricTestRunner.class)
public class HomePluginSwitchHelperTest {

    @After
    public void reset() {
        appserver.AppServer.stop();
        HomePluginSwitchHelper.INSTANCE.setConfigListener(null);
        // Stores an empty map for HomePluginSwitchConfig so the next test starts from the default
        // switch value.
        Publess.put(HomePluginSwitchConfig.class, Collections.emptyMap());
    }

    @Test
    public void readyPullTurnsTheMomentTabSwitchToTheServersValue() {
        assertFalse(HomePluginSwitchHelper.INSTANCE.momentTabSwitch());
        AtomicInteger calls = new AtomicInteger();
        // Counts each config callback; the lambda returns Unit.INSTANCE because the listener is a
        // Kotlin function type.
        HomePluginSwitchHelper.INSTANCE.setConfigListener(config -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });
        // The server is started before init(), and the switch is read right after init returns, so
        // the value is expected in place without waiting.
        appserver.AppServer.start();
        HomePluginSwitchHelper.INSTANCE.init();
        assertTrue(HomePluginSwitchHelper.INSTANCE.momentTabSwitch());
        assertEquals(1, calls.get());
    }
}
