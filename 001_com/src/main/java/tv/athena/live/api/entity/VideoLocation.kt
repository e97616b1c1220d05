package tv.athena.live.api.entity

/**
 * Where a seat's video is placed in a multi-seat player.
 */
open class VideoLocation
