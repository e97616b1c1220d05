package tv.athena.live.api.entity

/**
 * Parameters of an anchor's own live session.
 */
open class StartLiveParam : AbsLiveParam()
