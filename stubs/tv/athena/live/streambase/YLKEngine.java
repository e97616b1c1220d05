// Stand-in for the Athena live streaming engine (tv.athena.live.streambase, not available): only the
// audio-file player factory is used here; it hands out the stand-in player.
package tv.athena.live.streambase;

import audioplayer.AthAudioFilePlayer;

public final class YLKEngine {
    private static final YLKEngine INSTANCE = new YLKEngine();

    private YLKEngine() {
    }

    public static YLKEngine getInstance() {
        return INSTANCE;
    }

    public AthAudioFilePlayer createAthAudioFilePlayer() {
        return new AthAudioFilePlayer();
    }
}
