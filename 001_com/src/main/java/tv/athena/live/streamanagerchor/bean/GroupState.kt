package tv.athena.live.streamanagerchor.bean

/**
 * Audio-group publish state reported by the publisher.
 */
open class GroupState
