package tv.athena.live.streamanagerchor.observer

/**
 * Receiver of camera events.
 */
interface CameraEventHandler
