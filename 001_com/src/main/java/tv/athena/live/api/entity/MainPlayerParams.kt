package tv.athena.live.api.entity

/**
 * Parameters of the simple main player's startPlay.
 */
open class MainPlayerParams
