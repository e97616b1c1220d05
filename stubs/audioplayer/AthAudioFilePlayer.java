// Stand-in for the streaming engine's audio-file (accompaniment) player (Athena live SDK, not available).
// It keeps what it is told and plays nothing; no playback events are ever raised.
package audioplayer;

public class AthAudioFilePlayer {

    public interface PlayerEventCallback {
        void onAudioFileStateChange(int playerEvt, int errorCode);

        void onAudioFileVolume(long currentVolume, long currentPlayProgressMS, long totalPlayDurationMS);
    }

    private PlayerEventCallback callback;
    private boolean mixStandard;
    private long currentPlayTimeMS;

    public void setPlayerEventCallback(PlayerEventCallback callback) {
        this.callback = callback;
    }

    public void destroyAudioFilePlayer() {
        callback = null;
    }

    public int enablePublish(boolean enable) {
        return 0;
    }

    public void enableVolumeIndication(boolean enable, int interval) {
    }

    /**
     * This never advances, since play does nothing: it reads 0 after open or stop, or else the
     * last seek value, where a real player's position moves during playback.
     */
    public long getCurrentPlayTimeMS() {
        return currentPlayTimeMS;
    }

    public long getTotalPlayTimeMS() {
        return 0;
    }

    public boolean isMixStandard() {
        return mixStandard;
    }

    public void setMixStandard(boolean enable) {
        mixStandard = enable;
    }

    public boolean open(String path) {
        currentPlayTimeMS = 0;
        return true;
    }

    public void play() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        currentPlayTimeMS = 0;
    }

    public void seek(long timeMS) {
        currentPlayTimeMS = timeMS;
    }

    public void setAccompanyPath(String path) {
    }

    public void setAccompanyPlayVolume(int volume) {
    }

    public void setAudioSourceType(int type) {
    }

    public void setPlayVolume(int volume) {
    }

    public void setSemitone(int semitone) {
    }
}
