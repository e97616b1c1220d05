package tv.athena.live.api.entity

/**
 * Stream change reported to ISmpStreamUpdateListener of the simple main player.
 */
class SmpStreamUpdateInfo
