/*
 * Checks that AudioManagerProxy forwards mute, unmute and mute queries to whatever AudioControl is
 * injected. With none injected, a mute request does nothing and the proxy reports unmuted.
 */
package com.yy.mobile.proxy.zalsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerProxyTest {

    /**
     * Controller stub that tracks its mute flag and counts every mute or unmute call it receives.
     */
    static class FakeAudio implements AudioControl {
        boolean muted;
        int calls;

        @Override
        public boolean isAudioMute() {
            return muted;
        }

        @Override
        public void muteAudio() {
            calls++;
            muted = true;
        }

        @Override
        public void unMuteAudio() {
            calls++;
            muted = false;
        }
    }

    @After
    public void tearDown() {
        // The proxy is a shared singleton, so the injected controller is cleared after each test
        // to keep it from reaching the next one.
        AudioManagerProxy.getInstance().injectProxy(null);
    }

    @Test
    public void withoutAControllerNothingIsMuted() {
        AudioManagerProxy.getInstance().injectProxy(null);
        AudioManagerProxy.getInstance().muteAudio();
        assertFalse(AudioManagerProxy.getInstance().isAudioMute());
    }

    @Test
    public void callsReachTheInjectedController() {
        FakeAudio audio = new FakeAudio();
        AudioManagerProxy.getInstance().injectProxy(audio);

        AudioManagerProxy.getInstance().muteAudio();
        assertTrue(AudioManagerProxy.getInstance().isAudioMute());
        AudioManagerProxy.getInstance().unMuteAudio();
        assertFalse(AudioManagerProxy.getInstance().isAudioMute());
        // One mute plus one unmute gives exactly two forwarded calls; queries are not counted.
        assertEquals(2, audio.calls);
    }
}
