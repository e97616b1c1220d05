package tv.athena.live.thunderapi.entity

/**
 * A watermark image put on the published video.
 */
open class WaterMarkImage
