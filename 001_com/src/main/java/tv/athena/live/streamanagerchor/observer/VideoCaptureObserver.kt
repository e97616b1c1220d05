package tv.athena.live.streamanagerchor.observer

/**
 * Receiver of captured video frames.
 */
interface VideoCaptureObserver
