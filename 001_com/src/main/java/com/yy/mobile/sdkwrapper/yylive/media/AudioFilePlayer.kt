/*
 * Abstracts the accompaniment player so callers depend on this interface rather than on one engine
 * class; only setAudioPlayerEventCallback ties it to AthAudioFilePlayer.
 */
package com.yy.mobile.sdkwrapper.yylive.media

import audioplayer.AthAudioFilePlayer

/**
 * Plays an audio file (accompaniment) into the live stream: open/play/pause/seek, volumes,
 * semitone, publishing, and the end-of-file handler.
 */
interface AudioFilePlayer {
    fun destroy()
    fun enablePublish(enable: Boolean): Int
    fun enableVolumeIndication(enable: Boolean, interval: Int)
    fun getCurrentPlayTimeMS(): Long
    fun getTotalPlayLengthMS(): Long
    fun isMixStandard(): Boolean
    fun open(file: String): Boolean
    fun pause()
    fun play()
    fun resume()
    fun seek(time: Long)
    fun setAccompanyPath(path: String)
    fun setAccompanyPlayVolume(vol: Int)
    fun setAudioPlayerEventCallback(callback: AthAudioFilePlayer.PlayerEventCallback)
    fun setFeedBackToMicMode(value: Long)
    fun setMixStandard(enable: Boolean)
    /**
     * End of file reaches callers through this handler's onPlayerEnd, which is set here apart from
     * the event callback.
     */
    fun setPlayerEndHandle(handle: PlayerEndHandler)
    fun setPlayerVolume(volume: Long)
    fun setToneSelValue(value: Long)
    fun stop()
}
