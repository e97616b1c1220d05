package tv.athena.live.thunderapi.entity

/**
 * Encoder parameters of an external video source.
 */
open class EncoderParam
