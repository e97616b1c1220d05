package tv.athena.live.api.entity

/**
 * Parameters of IBasicPlayerApi.startPlay.
 */
open class BasePlayerStartParams
