package tv.athena.live.streamanagerchor

/**
 * Older receiver of microphone events (IMicrophoneApi.setMicEventHandler).
 */
interface LegacyMicEventHandler
