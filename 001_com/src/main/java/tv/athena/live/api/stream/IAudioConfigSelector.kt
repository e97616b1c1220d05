package tv.athena.live.api.stream

/**
 * Business choice of the audio config used when publishing (ILiveStreamPublishApi.setAudioConfig).
 */
interface IAudioConfigSelector
