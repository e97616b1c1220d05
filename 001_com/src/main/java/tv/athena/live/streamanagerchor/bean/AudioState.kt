package tv.athena.live.streamanagerchor.bean

/**
 * Audio publish state reported by the publisher.
 */
open class AudioState
