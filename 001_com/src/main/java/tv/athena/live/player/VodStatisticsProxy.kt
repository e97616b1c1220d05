package tv.athena.live.player

/**
 * Receiver of VOD player statistics set through IVideoApi.
 */
interface VodStatisticsProxy
