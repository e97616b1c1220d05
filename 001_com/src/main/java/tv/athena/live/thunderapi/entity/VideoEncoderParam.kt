package tv.athena.live.thunderapi.entity

/**
 * Video encoder parameters handed to the RTC engine.
 */
open class VideoEncoderParam
