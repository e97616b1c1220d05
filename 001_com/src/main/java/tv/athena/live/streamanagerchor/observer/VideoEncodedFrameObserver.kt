package tv.athena.live.streamanagerchor.observer

/**
 * Receiver of encoded video frames.
 */
interface VideoEncodedFrameObserver
