package tv.athena.live.streamanagerchor.observer

/**
 * Receiver of encoded audio frames.
 */
interface AudioEncodedFrameObserver
