/*
 * Checks AudioFilePlayerWrapper through the AudioFilePlayer interface: open succeeds, seek sets
 * the play time, the mix flag is kept, enablePublish returns 0, and stop resets the play time to
 * 0.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioFilePlayerWrapperTest {

    @Test
    public void forwardsToTheEnginePlayer() {
        AudioFilePlayer player = new AudioFilePlayerWrapper();
        assertTrue(player.open("a.mp3"));
        player.seek(1500L);
        assertEquals(1500L, player.getCurrentPlayTimeMS());
        player.setMixStandard(true);
        assertTrue(player.isMixStandard());
        assertEquals(0, player.enablePublish(true));
        player.stop();
        assertEquals(0L, player.getCurrentPlayTimeMS());
        player.destroy();
    }
}
