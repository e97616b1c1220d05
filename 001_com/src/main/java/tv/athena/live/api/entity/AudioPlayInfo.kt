package tv.athena.live.api.entity

/**
 * Audio-only playback reported to VideoPlayStatusListener.onAudioPlaying.
 */
class AudioPlayInfo
