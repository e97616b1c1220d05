/*
 * Implements AudioFilePlayer by forwarding each call to an AthAudioFilePlayer obtained from
 * YLKEngine, which may be null. When it is, commands are skipped and queries return fallback
 * values. The player's native events are relayed to a listener set later, and event code 6 also
 * fires a registered end handler. Callback and end handler are read at event time, so they can be
 * set or replaced after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media

import audioplayer.AthAudioFilePlayer
import com.yy.mobile.util.log.Logger
import tv.athena.live.streambase.YLKEngine

class AudioFilePlayerWrapper: AudioFilePlayer {
    companion object {
        private const val TAG = "AudioFilePlayerWrapper"
    }

    private val player: AthAudioFilePlayer? = YLKEngine.getInstance().createAthAudioFilePlayer()
    private var playerEventCallback: AthAudioFilePlayer.PlayerEventCallback? = null
    private var playerEndHandle: PlayerEndHandler? = null

    init {
        // Registered once here, so listeners set later through the setters are picked up without
        // touching the underlying player.
        player?.setPlayerEventCallback(object: AthAudioFilePlayer.PlayerEventCallback {
            override fun onAudioFileStateChange(playerEvt: Int, errorCode: Int) {
                Logger.info(TAG, "onAudioFileStateChange called, event = $playerEvt, errorCode = $errorCode")
                playerEventCallback?.onAudioFileStateChange(playerEvt, errorCode)
                // Only event code 6 triggers onPlayerEnd, after the general listener has seen it.
                if (playerEndHandle != null && playerEvt == 6) {
                    playerEndHandle!!.onPlayerEnd()
                }
            }

            override fun onAudioFileVolume(currentVolume: Long, currentPlayProgressMS: Long, totalPlayDurationMS: Long) {
                playerEventCallback?.onAudioFileVolume(currentVolume, currentPlayProgressMS, totalPlayDurationMS)
            }
        })
    }

    override fun destroy() {
        player?.destroyAudioFilePlayer()
    }

    override fun enablePublish(enable: Boolean): Int {
        // -1 signals that no underlying player exists.
        return player?.enablePublish(enable) ?: -1
    }

    override fun enableVolumeIndication(
        enable: Boolean,
        interval: Int
    ) {
        player?.enableVolumeIndication(enable, interval)
    }

    override fun getCurrentPlayTimeMS(): Long {
        return player?.currentPlayTimeMS ?: 0
    }

    override fun getTotalPlayLengthMS(): Long {
        return player?.totalPlayTimeMS ?: 0
    }

    override fun isMixStandard(): Boolean {
        return player?.isMixStandard ?: false
    }

    override fun open(file: String): Boolean {
        // The underlying result is ignored: true is returned even without a player.
        player?.open(file)
        return true
    }

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    override fun resume() {
        player?.resume()
    }

    override fun seek(time: Long) {
        player?.seek(time)
    }

    override fun setAccompanyPath(path: String) {
        player?.setAccompanyPath(path)
    }

    override fun setAccompanyPlayVolume(vol: Int) {
        player?.setAccompanyPlayVolume(vol)
    }

    override fun setAudioPlayerEventCallback(callback: AthAudioFilePlayer.PlayerEventCallback) {
        playerEventCallback = callback
    }

    override fun setFeedBackToMicMode(value: Long) {
        // The Long mode is narrowed to Int and passed on as the audio source type.
        player?.setAudioSourceType(value.toInt())
    }

    override fun setMixStandard(enable: Boolean) {
        player?.setMixStandard(enable)
    }

    override fun setPlayerEndHandle(handle: PlayerEndHandler) {
        playerEndHandle = handle
    }

    override fun setPlayerVolume(volume: Long) {
        // Volume and, below, semitone values are narrowed from Long to Int before forwarding.
        player?.setPlayVolume(volume.toInt())
    }

    override fun setToneSelValue(value: Long) {
        player?.setSemitone(value.toInt())
    }

    override fun stop() {
        player?.stop()
    }
}
