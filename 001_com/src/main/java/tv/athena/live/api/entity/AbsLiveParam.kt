package tv.athena.live.api.entity

/**
 * Base of the parameters a live session starts with; the kind decides the heartbeat used.
 */
abstract class AbsLiveParam
