package tv.athena.live.thunderapi.entity

/**
 * Transport parameters of an external video source.
 */
open class VideoTransParam
