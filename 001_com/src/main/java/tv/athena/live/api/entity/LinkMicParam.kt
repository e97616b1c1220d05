package tv.athena.live.api.entity

/**
 * Parameters of a link-mic (co-host) session.
 */
open class LinkMicParam : AbsLiveParam()
