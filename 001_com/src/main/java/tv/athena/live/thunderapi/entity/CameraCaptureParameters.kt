package tv.athena.live.thunderapi.entity

/**
 * Camera capture parameters handed to the RTC engine.
 */
open class CameraCaptureParameters
