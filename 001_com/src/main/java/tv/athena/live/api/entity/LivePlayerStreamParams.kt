package tv.athena.live.api.entity

/**
 * Stream parameters of ISimpleMainPlayerApi.startPlay.
 */
open class LivePlayerStreamParams
