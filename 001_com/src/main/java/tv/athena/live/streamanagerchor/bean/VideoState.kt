package tv.athena.live.streamanagerchor.bean

/**
 * Video publish state reported by the publisher.
 */
open class VideoState
