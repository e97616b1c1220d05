/*
 * Checks that a value pulled from the running AppServer overrides a locally put config. The local
 * enable 0 reads as disabled, yet after start and VoiceNobleConfigLoader.init the loader reports
 * enabled.
 */
package com.yy.mobile.publess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Config pull: the voice-noble switch comes from the config server the config center is pointed at. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPullFromAppServerTest {

    @After
    public void stopServer() {
        // Stops the server after each test so it does not stay up for later tests.
        appserver.AppServer.stop();
    }

    @Test
    public void pulledSwitchReplacesTheLocalOne() {
        Publess.put(VoiceNobleConfigWrap.class, Collections.singletonMap("voicenobleconfig", "{\"enable\":0}"));
        assertFalse(Publess.of(VoiceNobleConfigWrap.class).obtain().isEnable());
        appserver.AppServer.start();
        VoiceNobleConfigLoader.init();
        assertTrue(VoiceNobleConfigLoader.INSTANCE.isEnabled());
    }
}
