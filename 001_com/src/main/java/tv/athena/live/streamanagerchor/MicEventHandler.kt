package tv.athena.live.streamanagerchor

/**
 * Receiver of microphone events (IMicrophoneApi).
 */
interface MicEventHandler
