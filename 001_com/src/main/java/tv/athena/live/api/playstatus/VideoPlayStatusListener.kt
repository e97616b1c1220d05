/*
 * Implementers must override the first five hooks, and override the other five only if they need
 * them.
 */
package tv.athena.live.api.playstatus

import tv.athena.live.api.entity.AudioPlayInfo
import tv.athena.live.api.entity.VideoPlayInfo
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.audience.AudienceInfos

/**
 * Play states of a viewer's video; the player-progress hooks have empty defaults.
 */
interface VideoPlayStatusListener {
    fun onLoading(playInfo: VideoPlayInfo)

    fun onPlaying(playInfo: VideoPlayInfo)

    /**
     * errorCode is nullable, so a failure can be reported without a code.
     */
    fun onPlayFailed(playInfo: VideoPlayInfo, errorCode: Int?)

    fun onStop(playInfo: VideoPlayInfo)

    /**
     * Audio-only playback carries AudioPlayInfo, not VideoPlayInfo.
     */
    fun onAudioPlaying(playInfo: AudioPlayInfo)

    fun onPlayerLoading(percent: Int) {
    }

    fun onPlayerPlayCompletion() {
    }

    fun onPlayerPlayCompletionOneLoop() {
    }

    fun onPlayerPlayPositionUpdate(position: Long) {
    }

    /**
     * Both the player and the result may be null.
     */
    fun onSwitchUrlResult(player: ILivePlayer?, result: AudienceInfos.SwitchUrlResult?) {
    }
}
